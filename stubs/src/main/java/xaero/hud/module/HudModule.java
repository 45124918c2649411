package xaero.hud.module;

/** Stand-in for Xaero's HUD module (another mod, a small working replacement): one HUD element and its session. */
public class HudModule<S>
{
    private S currentSession;

    public S getCurrentSession()
    {
        return this.currentSession;
    }

    public void setCurrentSession(S session)
    {
        this.currentSession = session;
    }
}
