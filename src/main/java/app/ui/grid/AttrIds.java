/*
 * Groups fixed int id arrays under named static fields: one eighteen-entry run, one three-entry
 * run and five single-entry arrays. Within each multi-entry array the values are consecutive.
 */
package app.ui.grid;

public abstract class AttrIds {
    public static final int[] keyboardAttrs = {
        2130968979,
        2130968980,
        2130968981,
        2130968982,
        2130968983,
        2130968984,
        2130968985,
        2130968986,
        2130968987,
        2130968988,
        2130968989,
        2130968990,
        2130968991,
        2130968992,
        2130968993,
        2130968994,
        2130968995,
        2130968996
    }, rowAttr = {
        2130968769
    }, keyAttr = {
        2130969182
    }, popupAttr = {
        2130969290
    }, shapeAttr = {
        2130969506
    }, toolbarAttr = {
        2130969788
    }, gridAttrs = {
        2130969931,
        2130969932,
        2130969933
    };
}
