/*
 * Splits the given guides into Sao Paulo and national groups and hands each group to GNREService
 * in a CoreRequestContext holding the guides, a program flag and a path. gerarTexto chooses
 * between the configured program and the directory for text output. Sao Paulo XML always goes to
 * the directory, after which the Sao Paulo program may be launched on its own. Missing paths raise
 * ContatoOpenToolsException.
 */
package mentor.utilities.gnre;

import com.touchcomp.basementor.model.vo.GuiaGNRE;
import contato.exception.ContatoOpenToolsException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import mentor.service.impl.GNREService;
import mentor.util.properties.MentorProperties;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Arquivos das guias GNRE salvas: guias de Sao Paulo no leiaute de SP (texto e/ou XML, conforme as
 * opcoes do Mentor), as demais no leiaute nacional. Com o programa da GNRE configurado e pedido,
 * cada arquivo texto e aberto nele; sem ele, os arquivos vao para o diretorio configurado.
 */
public class GNREUtilities {

    private static final String UF_SAO_PAULO = "SP";

    public void gerarArquivosAndOpenProgram(List guias, boolean abrirPrograma) throws ExceptionService, ContatoOpenToolsException {
        List guiasSP = new ArrayList();
        List guiasNacional = new ArrayList();
        for (Object o : guias) {
            GuiaGNRE guia = (GuiaGNRE) o;
            // The match ignores case, so "sp" also counts; a guide with no state goes to the
            // national group.
            if (guia.getUnidadeFederativa() != null && UF_SAO_PAULO.equalsIgnoreCase(guia.getUnidadeFederativa().getSigla())) {
                guiasSP.add(guia);
            } else {
                guiasNacional.add(guia);
            }
        }
        MentorProperties prop = MentorProperties.getInstance();
        if (!guiasNacional.isEmpty()) {
            // National guides are processed first, so a missing Sao Paulo directory fails only
            // after the national files were produced.
            gerarTexto(GNREService.GERAR_GNRE_NACIONAL, guiasNacional, abrirPrograma, prop.getPathProgramGNRE(), prop.getPathDirGNRE());
        }
        if (!guiasSP.isEmpty()) {
            boolean gerarXML = "1".equals(prop.getGerarGNREXML());
            // Text is produced when the TXT flag is "1" or the XML flag is not "1". With TXT "0"
            // and XML "0" only text is produced; with TXT "0" and XML "1" only XML; with both "1",
            // both.
            if ("1".equals(prop.getGerarGNRETXT()) || !gerarXML) {
                gerarTexto(GNREService.GERAR_GNRE_SP_TXT, guiasSP, abrirPrograma, prop.getPathProgramGNRESP(), prop.getPathDirGNRESP());
            }
            if (gerarXML) {
                String dir = prop.getPathDirGNRESP();
                if (!isInformado(dir)) {
                    throw new ContatoOpenToolsException("Informe o diretório das guias GNRE de São Paulo nas opções do Mentor.");
                }
                // The XML is always written to the directory; the program flag is false here.
                executar(GNREService.GERAR_GNRE_SP, guiasSP, false, dir);
                // The program is started without the generated files as arguments.
                if (abrirPrograma && isInformado(prop.getPathProgramGNRESP())) {
                    abrirPrograma(prop.getPathProgramGNRESP());
                }
            }
        }
    }

    private void gerarTexto(String metodo, List guias, boolean abrirPrograma, String programa, String diretorio) throws ExceptionService, ContatoOpenToolsException {
        // The program is used only when opening was requested and its path is set; otherwise the
        // directory; with neither, an exception is thrown.
        if (abrirPrograma && isInformado(programa)) {
            executar(metodo, guias, true, programa);
        } else if (isInformado(diretorio)) {
            executar(metodo, guias, false, diretorio);
        } else {
            throw new ContatoOpenToolsException("Informe o programa ou o diretório das guias GNRE nas opções do Mentor.");
        }
    }

    private void executar(String metodo, List guias, boolean programa, String path) throws ExceptionService {
        CoreRequestContext req = new CoreRequestContext();
        req.setAttribute("guias", guias);
        // Tells GNREService whether path names a program or a directory.
        req.setAttribute("program", programa);
        req.setAttribute("path", path);
        new GNREService().execute(req, metodo);
    }

    private void abrirPrograma(String programa) throws ContatoOpenToolsException {
        try {
            // The whole path is one command with no arguments, and start does not wait for the
            // program to finish.
            new ProcessBuilder(programa).start();
        } catch (IOException ex) {
            throw new ContatoOpenToolsException("Não foi possível abrir o programa da GNRE: " + programa, ex);
        }
    }

    private boolean isInformado(String valor) {
        // A blank or whitespace-only value counts as not set.
        return valor != null && !valor.trim().isEmpty();
    }
}
