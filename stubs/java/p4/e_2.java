// Stand-in for firebase-components' component container (not served by any registry): named as a
// type only, handed to each component factory.
package p4;

public interface e_2 {
}
