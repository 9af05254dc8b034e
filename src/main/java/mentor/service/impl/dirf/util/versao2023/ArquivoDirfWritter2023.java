package mentor.service.impl.dirf.util.versao2023;

import mentor.service.impl.dirf.util.ArquivoDirfWritterAnoBase2014;

/**
 * Writer of the DIRF of base year 2023: the layout of that year, from ArquivoDirfWritterAnoBase2014.
 */
public class ArquivoDirfWritter2023 extends ArquivoDirfWritterAnoBase2014 {
}
