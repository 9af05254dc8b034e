package mentor.service.impl.dirf.util.versao2019;

import mentor.service.impl.dirf.util.ArquivoDirfWritterAnoBase2014;

/**
 * Writer of the DIRF of base year 2019: the layout of that year, from ArquivoDirfWritterAnoBase2014.
 */
public class ArquivoDirfWritter2019 extends ArquivoDirfWritterAnoBase2014 {
}
