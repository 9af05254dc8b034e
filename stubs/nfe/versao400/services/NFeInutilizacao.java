/*
 * Stand-in (not the SEFAZ client library): the NF-e number voiding service; only the layout
 * version it works with is used by the program.
 */
package nfe.versao400.services;

public class NFeInutilizacao {

    public static final String versao = "4.00";
}
