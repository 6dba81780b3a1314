/*
 * Groups transition effects into named sets. Each constant overrides getTransitions to build a new
 * ArrayList on every call, so a caller can change its list without affecting other callers.
 */
package com.example.testdemo.qqqq;

import java.util.ArrayList;

public enum TransitionType {
    /**
     * Returns ten effects: the two Jalousie directions first, then RollInTurn and Roll2D, each in
     * four directions, in that fixed order.
     */
    Shine("Shine") {
        @Override
        public ArrayList<Transitions.Effect> getTransitions() {
            ArrayList<Transitions.Effect> transitions = new ArrayList<>();
            transitions.add(Transitions.Effect.Jalousie_BT);
            transitions.add(Transitions.Effect.Jalousie_LR);
            transitions.add(Transitions.Effect.RollInTurn_BT);
            transitions.add(Transitions.Effect.RollInTurn_TB);
            transitions.add(Transitions.Effect.RollInTurn_LR);
            transitions.add(Transitions.Effect.RollInTurn_RL);
            transitions.add(Transitions.Effect.Roll2D_BT);
            transitions.add(Transitions.Effect.Roll2D_TB);
            transitions.add(Transitions.Effect.Roll2D_LR);
            transitions.add(Transitions.Effect.Roll2D_RL);
            return transitions;

        }
    };

    public abstract ArrayList<Transitions.Effect> getTransitions();

    TransitionType(String name) {

    }
}
