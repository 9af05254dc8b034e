/*
 * Looks up operation natures for a company by billing, import, transport, entry, exit or
 * service-invoice use. Each public method reads the "empresa" attribute from the request and
 * returns one DAO finder's result unchanged. Each constant holds the name of one method here.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class NaturezaOperacaoService extends Service {

    public static final String FIND_NAT_OP_FAT_ENT_SAI = "findNatOPFatEntSai";
    public static final String FIND_NAT_OP_FAT_ENT_SAI_XML = "findNatOpFatEntSaiXml";
    public static final String FIND_NAT_OP_CTE = "findNatOPCte";
    public static final String FIND_NAT_OP_ENT = "findNatEnt";
    public static final String FIND_NAT_OP_SAIDA = "findNatSaida";
    public static final String FIND_NAT_OP_FAT_ENTRADA = "findNatFatEntrada";
    public static final String FIND_NAT_OP_NFSE = "findNatOpNfse";

    public Object findNatOPFatEntSai(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getNaturezaOperacaoDAO().findNatOPFatEntSai(empresa);
    }

    /**
     * Unlike its siblings, this delegates to the import-XML finder rather than a same-named DAO
     * method.
     */
    public Object findNatOpFatEntSaiXml(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getNaturezaOperacaoDAO().findNatOPFatEntSaiImportXML(empresa);
    }

    public Object findNatOPCte(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getNaturezaOperacaoDAO().findNatOPCte(empresa);
    }

    public Object findNatEnt(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getNaturezaOperacaoDAO().findNatEnt(empresa);
    }

    public Object findNatSaida(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getNaturezaOperacaoDAO().findNatSaida(empresa);
    }

    public Object findNatFatEntrada(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getNaturezaOperacaoDAO().findNatFatEntrada(empresa);
    }

    /**
     * Delegates to the DAO's findNatNfse, so the method and DAO names differ.
     */
    public Object findNatOpNfse(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getNaturezaOperacaoDAO().findNatNfse(empresa);
    }
}
