// Stand-in for the ads SDK's mediation adapter factory passed to the loader builder; there are no adapters here.
package app.core;

public class AdapterFactory {
}
