package mentor.service.impl.dirf.util.versao2022;

import mentor.service.impl.dirf.util.ArquivoDirfWritterAnoBase2014;

/**
 * Writer of the DIRF of base years 2021 and 2022 (the service sends both here): the layout of the year, from ArquivoDirfWritterAnoBase2014.
 */
public class ArquivoDirfWritter2022 extends ArquivoDirfWritterAnoBase2014 {
}
