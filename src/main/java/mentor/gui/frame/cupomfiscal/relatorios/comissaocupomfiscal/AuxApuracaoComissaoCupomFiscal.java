/*
 * Static bridge from the screen to the core commission assessment service. Each public method
 * packs its arguments into a CoreRequestContext under fixed attribute names, executes the service
 * method named by a string, and casts the result to the expected type.
 */
package mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemApuracaoComissaoCupomFiscal;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class AuxApuracaoComissaoCupomFiscal {

    /**
     * Returns the service result cast to Titulo. ExceptionService passes through to the caller,
     * where the frame logs it and shows an error.
     */
    public static Titulo gerarTituloRepresentanteApuracaoCupomFiscal(Representante representante, Double valorTitulo, Date dataInicial,
            Date dataFinal, TipoDoc tipoDocFinanceiro, CarteiraCobranca carteiraCobranca) throws ExceptionService {
        CoreRequestContext request = buildRequestgerarTituloRepresentanteApuracaoCupomFiscal(representante, valorTitulo, dataInicial, dataFinal, tipoDocFinanceiro, carteiraCobranca);
        return (Titulo) CoreServiceFactory.getServiceApuracaoComissaoCupomFiscal().execute(request, "gerarTituloRepresentanteApuracaoCupomFiscal");
    }

    /**
     * The result is cast to a raw List of items, so the element type is not checked here.
     */
    public static List<ItemApuracaoComissaoCupomFiscal> calcularApuracoesComissaoCupomFiscal(Date dataInicial, Date dataFinal, Empresa empresa) throws ExceptionService {
        CoreRequestContext request = buildRequestCalcularApuracoesComissaoCupomFiscal(dataInicial, dataFinal, empresa);
        return (List) CoreServiceFactory.getServiceApuracaoComissaoCupomFiscal().execute(request, "calcularApuracoesComissaoCupomFiscal");
    }

    /**
     * The attribute names set here are what the service receives, so renaming a key changes what
     * reaches the service under that name.
     */
    private static CoreRequestContext buildRequestgerarTituloRepresentanteApuracaoCupomFiscal(Representante representante, Double valorTitulo,
            Date dataInicial, Date dataFinal, TipoDoc tipoDocFinanceiro, CarteiraCobranca carteiraCobranca) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("representante", representante);
        request.setAttribute("valorTitulo", valorTitulo);
        request.setAttribute("dataInicial", dataInicial);
        request.setAttribute("dataFinal", dataFinal);
        request.setAttribute("tipoDocFinanceiro", tipoDocFinanceiro);
        request.setAttribute("carteiraCobranca", carteiraCobranca);
        return request;
    }

    /**
     * Carries only the period and the company; the frame passes the logged company here.
     */
    private static CoreRequestContext buildRequestCalcularApuracoesComissaoCupomFiscal(Date dataInicial, Date dataFinal, Empresa empresa) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", dataInicial);
        request.setAttribute("dataFinal", dataFinal);
        request.setAttribute("empresa", empresa);
        return request;
    }

}
