/*
 * Abstract context element whose parent-taking constructor ignores its argument.
 */
package app.proxy;

public abstract class ScopeBase extends CoroutineContextBase  implements ContextElement{
    public ScopeBase() {
    }

    public ScopeBase(ParentScope parent) {
    }
}
