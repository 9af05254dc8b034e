package mentor.service.impl.dirf.util.versao2018;

import mentor.service.impl.dirf.util.ArquivoDirfWritterAnoBase2014;

/**
 * Writer of the DIRF of base year 2018: the layout of that year, from ArquivoDirfWritterAnoBase2014.
 */
public class ArquivoDirfWritter2018 extends ArquivoDirfWritterAnoBase2014 {
}
