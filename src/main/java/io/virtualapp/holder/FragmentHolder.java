/*
 * Pairs a fragment with a string tag in one object, made either through the constructor or through
 * a fluent Builder whose setters return the builder for chaining. build uses whatever was set,
 * leaving any unset field null.
 */
package io.virtualapp.holder;

import android.support.v4.app.Fragment;

/**
 * @description fragment的包装
 */
public class FragmentHolder<T extends Fragment> {

    public T fragment;

    public String tag;

    public FragmentHolder(T fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    public static class Builder<T extends Fragment> {
        private T fragment;

        private String tag;

        public Builder setFragment(T fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public FragmentHolder build() {
            return new FragmentHolder<>(fragment, tag);
        }

    }
}
