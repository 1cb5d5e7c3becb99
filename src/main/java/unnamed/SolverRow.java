/*
 * One row of a linear system for a constraint solver: a pivot variable equal to a constant plus
 * weighted variables kept in a RowStorage. The initFrom methods fill coefficients for common
 * relations between variables, and addError adds a positive and a negative error variable. pivot
 * makes a chosen variable the row's subject and rescales the rest. The two update methods
 * substitute another row or a known variable value into this row, and mark the row and the system
 * as solved once no variables remain.
 */
package unnamed;

import java.util.ArrayList;

public class SolverRow implements LinearSystem.Row {
    /**
     * Null after the no-argument constructor, so it must be assigned before any method that reads
     * it.
     */
    public RowStorage storage;
    /**
     * The variable this row defines. While it is null the row prints "0" on the left.
     */
    public SolverVariable pivot = null;
    public float constant = 0;
    public ArrayList<SolverVariable> variables = new ArrayList<>();
    public boolean solved = false;

    /**
     * Holds the row's variable-to-coefficient entries. Every coefficient change and substitution
     * in SolverRow goes through it.
     */
    public interface RowStorage {
        void addVariable(SolverVariable variable, float value, boolean resolved);

        float removeVariable(SolverVariable variable, boolean resolved);

        int getSize();

        void invalidate();

        float getCoefficientAt(int i);

        float getValue(SolverVariable variable);

        SolverVariable getVariableAt(int i);

        void clear();

        void setCoefficient(SolverVariable variable, float value);

        boolean contains(SolverVariable variable);

        void divideAll(float amount);

        float getRowCoefficient(SolverRow row, boolean changeExistingRow);
    }

    public SolverRow() {
    }

    public SolverRow(Cache cache) {
        storage = new ArrayRowStorage(this, cache);
    }

    /**
     * For example, pivot x, constant 5 and coefficients y 1 and z -2 print as "x = 5.0 + y - 2.0
     * z". Coefficients of 1 print bare, a leading negative term gets "- ", and a row with no terms
     * prints "0.0".
     */
    @Override
    public String toString() {
        String s = "";
        s += (pivot == null) ? "0" : "" + pivot;
        s += " = ";

        boolean addedVar = false;
        if (constant != 0) {
            s += constant;
            addedVar = true;
        }

        int count = storage.getSize();
        for (int i = 0; i < count; i++) {
            SolverVariable v = storage.getVariableAt(i);
            if (v == null) {
                continue;
            }
            float amount = storage.getCoefficientAt(i);
            if (amount == 0) {
                continue;
            }
            String name = v.toString();
            if (!addedVar) {
                // first
                if (amount < 0) {
                    s += "- ";
                    amount *= -1;
                }
            } else {
                if (amount > 0) {
                    s += " + ";
                } else {
                    s += " - ";
                    amount *= -1;
                }
            }

            if (amount == 1) {
                s += name;
            } else {
                s += amount + " " + name;
            }

            addedVar = true;
        }
        if (!addedVar) {
            s += "0.0";
        }
        return s;
    }

    @Override
    public SolverVariable getPivotCandidate(boolean[] avoid) {
        return findPivotCandidate(avoid, null);
    }

    /**
     * Only negative coefficients of SLACK or ERROR variables qualify, and the most negative wins;
     * ties keep the first. For example, slack -1, error -3 and another type at -5 give the error
     * variable. Null means no candidate.
     */
    public final SolverVariable findPivotCandidate(boolean[] avoid, SolverVariable exclude) {
        SolverVariable pivotVariable = null;
        float pivotCandidate = 0;
        int i = 0;
        int count = storage.getSize();
        for (i = 0; i < count; i++) {

            float value = storage.getCoefficientAt(i);
            if (value < 0) {
                SolverVariable v = storage.getVariableAt(i);
                // avoid is indexed by variable id, so it must be longer than every id in the row.
                if (avoid != null && avoid[v.id]) {
                    continue;
                }
                if (v == exclude) {
                    continue;
                }
                if (v.type == SolverVariable.Type.SLACK || v.type == SolverVariable.Type.ERROR) {
                    if (value < pivotCandidate) {
                        pivotCandidate = value;
                        pivotVariable = v;
                    }
                }
            }
        }

        return pivotVariable;
    }

    public boolean isEmpty() {
        return pivot == null && constant == 0 && storage.getSize() == 0;
    }

    /**
     * Sets the row to -a + b + ratio·d − ratio·e and leaves the constant unchanged.
     */
    public final SolverRow initFromAnchors(SolverVariable a, SolverVariable b, SolverVariable d, SolverVariable e, float ratio) {
        storage.setCoefficient(a, -1);
        storage.setCoefficient(b, 1);
        storage.setCoefficient(d, ratio);
        storage.setCoefficient(e, -ratio);
        return this;
    }

    /**
     * A negative margin flips every sign and stores its absolute value. For example, margin -8
     * gives constant 8 with a +1, b -1 and c -1; margin 0 leaves the constant as it was.
     */
    public final SolverRow initFromDimension(SolverVariable a, SolverVariable b, SolverVariable c, int margin) {
        boolean negate = false;
        if (margin != 0) {
            if (margin < 0) {
                margin = -1 * margin;
                negate = true;
            }
            constant = margin;
        }

        if (!negate) {
            storage.setCoefficient(a, -1);
            storage.setCoefficient(b, 1);
            storage.setCoefficient(c, 1);
        } else {
            storage.setCoefficient(a, 1);
            storage.setCoefficient(b, -1);
            storage.setCoefficient(c, -1);
        }
        return this;
    }

    /**
     * Same sign handling as initFromDimension, but s2 takes the sign opposite to s1.
     */
    public final SolverRow initFromTopBottom(SolverVariable a, SolverVariable s1, SolverVariable s2, int margin) {
        boolean negate = false;
        if (margin != 0) {
            if (margin < 0) {
                margin = -1 * margin;
                negate = true;
            }
            constant = margin;
        }

        if (!negate) {
            storage.setCoefficient(a, -1);
            storage.setCoefficient(s1, 1);
            storage.setCoefficient(s2, -1);
        } else {
            storage.setCoefficient(a, 1);
            storage.setCoefficient(s1, -1);
            storage.setCoefficient(s2, 1);
        }
        return this;
    }

    /**
     * Sets the row to 0.5·(s1 + s2) − 0.5·(a + b), with the constant set to -bias.
     */
    public final SolverRow initFromCenter(SolverVariable a, SolverVariable b, SolverVariable s1, SolverVariable s2, float bias) {
        storage.setCoefficient(s1, 0.5f);
        storage.setCoefficient(s2, 0.5f);
        storage.setCoefficient(a, -0.5f);
        storage.setCoefficient(b, -0.5f);
        constant = -bias;
        return this;
    }

    /**
     * Two new error variables of the same strength, at +1 and −1, let the row deviate in either
     * direction.
     */
    public final SolverRow addError(LinearSystem system, int strength) {
        storage.setCoefficient(system.createErrorVariable(strength, "ep"), 1);
        storage.setCoefficient(system.createErrorVariable(strength, "em"), -1);
        return this;
    }

    public void updateFromRow(LinearSystem system, SolverRow definition, boolean removeFromDefinition) {
        // The factor returned by storage for the definition row scales that row's constant into
        // this one.
        float amount = storage.getRowCoefficient(definition, removeFromDefinition);
        constant += amount * definition.constant;
        if (removeFromDefinition) {
            definition.pivot.removeFromRow(this);
        }
        // The row counts as solved only when it has a pivot and no variables are left.
        if (pivot != null && storage.getSize() == 0) {
            solved = true;
            system.hasSolution = true;
        }
    }

    /**
     * Example: for x = 4 + 2y, pivot(y) puts x back at −1 and removes y (2), so amount is −2. The
     * constant becomes −2 and x becomes 0.5, giving y = −2 + 0.5x. v must have a non-zero
     * coefficient in the row.
     */
    public final void pivot(SolverVariable v) {

        if (pivot != null) {
            storage.setCoefficient(pivot, -1);
            pivot.index = -1;
            pivot = null;
        }

        float amount = storage.removeVariable(v, true) * -1;
        pivot = v;
        // A coefficient of −1 already yields amount 1, so no rescale is needed.
        if (amount == 1) {
            return;
        }
        constant = constant / amount;
        storage.divideAll(amount);
    }

    public final void updateFromFinalVariable(LinearSystem system, SolverVariable v, boolean removeFromDefinition) {
        if (v == null) {
            return;
        }
        // Unavailable variables are left in the row. Otherwise, for example, coefficient 3 with
        // value 10 adds 30 to the constant and removes the variable.
        if (v.available) {
            float amount = storage.getValue(v);
            constant += amount * v.value;
            storage.removeVariable(v, removeFromDefinition);
            if (removeFromDefinition) {
                v.removeFromRow(this);
            }
            if (storage.getSize() == 0) {
                solved = true;
                system.hasSolution = true;
            }
        }
    }
}
