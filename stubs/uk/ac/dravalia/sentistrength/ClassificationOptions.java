// Stand-in for the outside sentiment library's class of this name, which no registry serves:
// the stand-in reads no options, so it is empty.
package uk.ac.dravalia.sentistrength;

public class ClassificationOptions {
}
