/*
 * Writes a fixed-width registration file in ISO-8859-1 with CR LF line ends. It holds a 00 header
 * for the company, one 01 record per collaborator, and a 99 trailer with the record count.
 * Collaborators come from the record itself or, when it lists none, from a query of the company's
 * admissions in a date range that lack a PIS number.
 */
package mentorcore.service.impl.rh.geracaoarquivos;

import com.touchcomp.basementor.model.vo.ArquivoNIS;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import static mentorcore.service.impl.rh.LayoutArquivo.alfa;
import static mentorcore.service.impl.rh.LayoutArquivo.num;

/**
 * The NIS (PIS) registration file of the collaborators who have no number yet: a header of the
 * company, one fixed-width record per collaborator and a trailer with the count.
 */
public class ServiceArquivoNIS extends CoreService {

    /**
     * Writes the file ("file") of the record ("arquivoNIS"): its collaborators, or when it lists
     * none, the company's collaborators admitted in its admission range that have no PIS.
     */
    public File gerarArquivoNIS(CoreRequestContext request) throws ExceptionService {
        ArquivoNIS vo = request.getAttribute("arquivoNIS");
        File file = request.getAttribute("file");
        List<Colaborador> colaboradores = vo.getColaborador();
        // The query runs only when the record's own list is null or empty, and a listed
        // collaborator is written even if it already has a PIS.
        if (colaboradores == null || colaboradores.isEmpty()) {
            colaboradores = CoreBdUtil.getInstance().getSession().createQuery("from Colaborador c where c.empresa = :empresa"
                    + " and c.dataAdmissao between :inicio and :fim and (c.numeroPis is null or c.numeroPis = '')"
                    + " order by c.pessoa.nome")
                    .setParameter("empresa", vo.getEmpresa())
                    .setParameter("inicio", vo.getDataAdmissaoInicial())
                    .setParameter("fim", vo.getDataAdmissaoFinal())
                    .list();
        }
        // Fails before the file is opened, so no file holding only a header and trailer is
        // written.
        if (colaboradores.isEmpty()) {
            throw new ExceptionService("Nenhum colaborador sem NIS encontrado para o arquivo.");
        }
        SimpleDateFormat data = new SimpleDateFormat("ddMMyyyy");
        boolean rg = vo.getEnviarDadosRG() != null && vo.getEnviarDadosRG() == 1;
        try (PrintWriter out = new PrintWriter(file, StandardCharsets.ISO_8859_1.name())) {
            Complemento ce = vo.getEmpresa().getPessoa().getComplemento();
            // Header defaults: today's date when there is no emission date, and sequence 0 and
            // remittance type 1 when those are missing.
            out.print("00" + num(ce.getCnpj(), 14) + alfa(vo.getEmpresa().getPessoa().getNome(), 60)
                    + data.format(vo.getDataEmissao() != null ? vo.getDataEmissao() : new Date())
                    + num(String.valueOf(vo.getNrSequencial() != null ? vo.getNrSequencial() : 0), 5)
                    + num(String.valueOf(vo.getTipoRemessa() != null ? vo.getTipoRemessa() : 1), 1) + "\r\n");
            for (Colaborador c : colaboradores) {
                Complemento cc = c.getPessoa().getComplemento();
                // A missing birth or admission date goes to num as an empty value with width 8, in
                // place of a formatted date. RG data is sent only when enviarDadosRG is 1;
                // otherwise alfa gets an empty value for that field.
                out.print("01" + alfa(c.getPessoa().getNome(), 60)
                        + (cc.getDataNascimento() != null ? data.format(cc.getDataNascimento()) : num("", 8))
                        + alfa(c.getNomeMae(), 60) + num(cc.getCnpj(), 11)
                        + alfa(rg ? cc.getRg() : "", 15)
                        + (c.getDataAdmissao() != null ? data.format(c.getDataAdmissao()) : num("", 8))
                        + alfa(c.getNumeroRegistro(), 10) + "\r\n");
            }
            // The trailer counts the collaborators written: three records give num("3", 6).
            out.print("99" + num(String.valueOf(colaboradores.size()), 6) + "\r\n");
        } catch (IOException ex) {
            // A failure to open the file or to use its encoding is reported as a service error
            // naming the file. Try-with-resources closes the writer on either path.
            throw new ExceptionService("Erro ao gravar o arquivo " + file + ": " + ex.getMessage(), ex);
        }
        return file;
    }
}
