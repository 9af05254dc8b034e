/*
 * Static helpers that each fetch a list of operation natures for one company through the natureza
 * operacao service. Every method builds a fresh CoreRequestContext, stores the company under the
 * key "empresa", and executes a named service operation. The untyped result is cast to a raw List.
 * The methods differ only in the operation name, so any filtering of each list happens inside that
 * service, not here. Service failures reach the caller as ExceptionService.
 */
package mentor.utilities.naturezaoperacao;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.List;

import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class NaturezaOperacaoUtilities {

    public static List procurarNatOpFatSaidaEntAtivaXml(Empresa empresa) throws ExceptionService {
        // A new context per call means no request state is shared between lookups or threads.
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("empresa", empresa);
        // The cast assumes the operation returns a List or null; any other result type fails here
        // with ClassCastException.
        return (List) ServiceFactory.getNaturezaOperacaoService().execute(c, "findNatOpFatEntSaiXml");
    }

    public static List procurarNatOpFatSaidaEntAtiva(Empresa empresa) throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("empresa", empresa);
        return (List) ServiceFactory.getNaturezaOperacaoService().execute(c, "findNatOPFatEntSai");
    }

    public static List procurarNatOpEntAtiva(Empresa empresa) throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("empresa", empresa);
        return (List) ServiceFactory.getNaturezaOperacaoService().execute(c, "findNatEnt");
    }

    public static List procurarNatOpCte(Empresa empresa) throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("empresa", empresa);
        return (List) ServiceFactory.getNaturezaOperacaoService().execute(c, "findNatOPCte");
    }

    public static List procurarNatOpSaidaAtiva(Empresa empresa) throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("empresa", empresa);
        return (List) ServiceFactory.getNaturezaOperacaoService().execute(c, "findNatSaida");
    }

    public static List procurarNatOpFatEntradaAtiva(Empresa empresa) throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("empresa", empresa);
        return (List) ServiceFactory.getNaturezaOperacaoService().execute(c, "findNatFatEntrada");
    }

    public static List procurarNatOpNfse(Empresa empresa) throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("empresa", empresa);
        return (List) ServiceFactory.getNaturezaOperacaoService().execute(c, "findNatOpNfse");
    }
}
