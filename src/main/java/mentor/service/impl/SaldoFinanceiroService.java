/*
 * Declares only the findSaldoTitulos operation name constant.
 */
package mentor.service.impl;

import mentor.service.Service;

public class SaldoFinanceiroService extends Service {

    public static final String findSaldoTitulos = "findSaldoTitulos";

}
