/*
 * Behaves exactly as PageOneFragment and adds nothing but a distinct class.
 */
package app.shared.base.fragments;

public class PageTwoFragment extends PageOneFragment {
}
