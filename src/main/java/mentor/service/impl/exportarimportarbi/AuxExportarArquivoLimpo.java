package mentor.service.impl.exportarimportarbi;

import com.touchcomp.basementor.model.vo.ModeloExportacaoImportacao;

import java.util.ArrayList;

import mentorcore.exceptions.ExceptionService;

import org.jdom2.Document;
import org.jdom2.Element;

/**
 * Gera o arquivo em branco de um modelo, para ser preenchido e importado: a planilha so com os
 * titulos das colunas (Excel) ou o XML com um registro de tags vazias.
 */
class AuxExportarArquivoLimpo {

    static void gerarArquivoLimpo(ModeloExportacaoImportacao modelo, String diretorio) throws ExceptionService {
        if (modelo.getTipoArquivo() != null && modelo.getTipoArquivo() == 1) {
            new AuxExportarBIXLS().gravarPlanilha(modelo, new ArrayList<>(), AuxGerarMapaXML.getArquivo(diretorio, modelo, "_modelo.xls"));
        } else {
            Element mentor = new Element(ConstantsTagXML.TAG_MENTOR);
            mentor.addContent(new AuxExportarBIXML().getRegistro(modelo.getItemExportacaoImportacao(), new Object[0]));
            AuxGerarMapaXML.gravar(new Document(mentor), AuxGerarMapaXML.getArquivo(diretorio, modelo, "_modelo.xml"));
        }
    }
}
