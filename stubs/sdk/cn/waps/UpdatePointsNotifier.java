// Stand-in for the Waps offer-wall SDK (cn.waps), which is not served by any registry.
package cn.waps;

/**
 * Receives the result of a points query or a spend.
 */
public interface UpdatePointsNotifier {

	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
