package mentor.service.impl.dirf.util.versao2020;

import mentor.service.impl.dirf.util.ArquivoDirfWritterAnoBase2014;

/**
 * Writer of the DIRF of base year 2020: the layout of that year, from ArquivoDirfWritterAnoBase2014.
 */
public class ArquivoDirfWritter2020 extends ArquivoDirfWritterAnoBase2014 {
}
