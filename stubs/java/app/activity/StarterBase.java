// Stand-in for play-services-base's dialog redirect base class (not served by any registry):
// only the abstract start() that ActivityStarter and FragmentStarter implement.
package app.activity;

abstract class StarterBase {
    public abstract void start();
}
