/*
 * Builds the listing query through ConsultaListagem, with optional entry date and supplier ranges,
 * and prints it with the named Jasper report. The map aliases are the report's field names.
 */
package mentorcore.service.impl.suprimentos;

import java.util.List;
import java.util.Map;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Listing of the third-party NF-e (model 55) whose XML was not received: entered with no
 * distribution document nor manifest download.
 */
public class ServiceNotaFiscalTerceirosSemXML extends CoreService {

    public JasperPrint gerarListagemNotaTerceirosSemXML(CoreRequestContext request) throws Exception {
        // The model is matched in the where clause, so notes with no fiscal document model drop
        // out despite the left join. The supplier joins stay outer, so notes without a supplier
        // remain.
        List<Map<String, Object>> dados = new ConsultaListagem(request, "select new map(n.numeroNota as numeroNota, n.serie as serie,"
                + " n.dataEmissao as dataEmissao, n.dataEntrada as dataEntrada, pe.nome as fornecedor, n.chaveNFE as chaveNFe)"
                + " from NotaFiscalTerceiros n left join n.unidadeFatFornecedor u left join u.fornecedor f left join u.pessoa pe"
                + " left join n.modeloDocFiscal m where m.codigo = '55' and n.consultaNFeDestDocDist is null"
                + " and n.evtNFeManifestoDest is null")
                .faixa("filtrarData", "n.dataEntrada", "dataInicial", "dataFinal")
                .faixa("filtrarFornecedor", "f.identificador", "fornecedorInicial", "fornecedorFinal")
                .append("order by n.dataEntrada, n.numeroNota").list();
        return ConsultaListagem.imprimir("LISTAGEM_NOTA_TERCEIROS_SEM_XML", request, "defaultParameters", dados);
    }
}
