/*
 * Each mutating override first asks ClassUtil.calledFromOtherMod. When that is true, it leaves the
 * list unchanged and reports no change: false for boolean methods, null for remove(int), and
 * nothing for void ones. set, replaceAll and sort are not overridden and still change the list.
 */
package selnonor.omnimobs.entities.anticheat;

import selnonor.omnimobs.util.ClassUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Predicate;

/**
 * An ArrayList that ignores adds, removes and clears coming from another mod's code.
 */
public class ProtectedArrayList<E> extends ArrayList<E> {

    @Override
    public boolean add(E e) {
        // && short-circuits, so super.add is never reached once the check is true.
        return !ClassUtil.calledFromOtherMod() && super.add(e);
    }

    @Override
    public void add(int index, E element) {
        if (!ClassUtil.calledFromOtherMod()) super.add(index, element);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        return !ClassUtil.calledFromOtherMod() && super.addAll(c);
    }

    @Override
    public E remove(int index) {
        // A refused removal returns null, the same as removing a slot that held null.
        return ClassUtil.calledFromOtherMod() ? null : super.remove(index);
    }

    @Override
    public boolean remove(Object o) {
        return !ClassUtil.calledFromOtherMod() && super.remove(o);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return !ClassUtil.calledFromOtherMod() && super.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return !ClassUtil.calledFromOtherMod() && super.retainAll(c);
    }

    // What subList(...).clear() ends in
    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        if (!ClassUtil.calledFromOtherMod()) super.removeRange(fromIndex, toIndex);
    }

    @Override
    public boolean removeIf(Predicate<? super E> filter) {
        return !ClassUtil.calledFromOtherMod() && super.removeIf(filter);
    }

    @Override
    public void clear() {
        if (!ClassUtil.calledFromOtherMod()) super.clear();
    }
}
