/*
 * Imports a semicolon-separated rate table into PrevisaoImpostosNCMNBM rows for one state. The
 * single public method reads the file line by line and skips rows that are too short or not of
 * type 0. For each remaining row it looks up the NCM and, when the exception column is filled, the
 * RegraExcecaoNCM of that NCM. It then updates the existing forecast for that NCM, state and
 * exception, or creates one. A rate that cannot be parsed stops the whole import. All lookups and
 * saves go through the one session taken at the start.
 */
package mentorcore.service.impl.tributos;

import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.PrevisaoImpostosNCMNBM;
import com.touchcomp.basementor.model.vo.RegraExcecaoNCM;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;
import org.hibernate.query.Query;

/**
 * The forecast of taxes per NCM (the approximate tax burden printed on the sales documents),
 * imported from the CSV table of the tax rates by NCM.
 */
public class ServicePrevisaoImpostosNCMNBM extends CoreService {

    /**
     * Zero-based column positions after a line is split on ';'. Index 3, the description, is never
     * read. A row needs at least MUNICIPAL + 1 = 8 columns to be used.
     */
    private static final int CODIGO = 0;
    private static final int EXCECAO = 1;
    private static final int TIPO = 2;
    private static final int FEDERAL_NACIONAL = 4;
    private static final int FEDERAL_IMPORTADO = 5;
    private static final int ESTADUAL = 6;
    private static final int MUNICIPAL = 7;
    /**
     * Only rows whose trimmed type column equals this are imported; rows of any other type are
     * skipped without an error.
     */
    private static final String TIPO_NCM = "0";

    /**
     * Reads the CSV ("file"; ";" separated, a header line, columns code, exception, type,
     * description, national federal, imported federal, state and municipal rates) and keeps the
     * rates of each NCM known to the program (type 0) for the state of the parameters
     * ("parametros": "unidadeFederativa"). Returns the rows kept.
     */
    public Integer importarPrevImpostosArquivoCSV(CoreRequestContext request) throws ExceptionService {
        File file = (File) request.getAttribute("file");
        Map parametros = (Map) request.getAttribute("parametros");
        // Every row kept is tied to this one state, because the file itself has no state column.
        UnidadeFederativa uf = (UnidadeFederativa) parametros.get("unidadeFederativa");
        Session s = CoreBdUtil.getInstance().getSession();
        int gravados = 0;
        // ISO-8859-1 maps every byte to a character, so decoding never fails. Try-with-resources
        // closes the reader even when a row throws.
        try (BufferedReader in = Files.newBufferedReader(file.toPath(), StandardCharsets.ISO_8859_1)) {
            // This first read consumes the header line, which is discarded, so the loop below
            // starts at the first data row.
            String linha = in.readLine();
            while ((linha = in.readLine()) != null) {
                // The limit -1 keeps trailing empty fields. For example "0101;;0;desc;1,5;2;;"
                // still gives 8 columns, and its two empty rates become 0.0.
                String[] c = linha.split(";", -1);
                if (c.length <= MUNICIPAL || !TIPO_NCM.equals(c[TIPO].trim())) {
                    continue;
                }
                // The trimmed code must match exactly. Rows whose NCM is not registered are
                // skipped, never created. setMaxResults(1) keeps uniqueResult from failing when
                // codes repeat.
                Ncm ncm = (Ncm) s.createQuery("from Ncm n where n.codigo = :codigo")
                        .setParameter("codigo", c[CODIGO].trim())
                        .setMaxResults(1)
                        .uniqueResult();
                if (ncm == null) {
                    continue;
                }
                RegraExcecaoNCM excecao = null;
                // An empty exception column means the base rate of the NCM. A filled one must
                // match an exception rule of this same NCM, or the row is dropped.
                if (!c[EXCECAO].trim().isEmpty()) {
                    excecao = (RegraExcecaoNCM) s.createQuery("from RegraExcecaoNCM r where r.ncm = :ncm and r.codigo = :codigo")
                            .setParameter("ncm", ncm)
                            .setParameter("codigo", c[EXCECAO].trim())
                            .setMaxResults(1)
                            .uniqueResult();
                    if (excecao == null) {
                        continue;
                    }
                }
                // The lookup key is NCM, state and exception. The no-exception case needs "is
                // null", because "= :excecao" bound to null matches no row.
                Query q = s.createQuery("from PrevisaoImpostosNCMNBM p where p.ncm = :ncm and p.unidadeFederativa = :uf and "
                        + (excecao == null ? "p.regraExcecaoNCM is null" : "p.regraExcecaoNCM = :excecao"));
                q.setParameter("ncm", ncm);
                q.setParameter("uf", uf);
                if (excecao != null) {
                    q.setParameter("excecao", excecao);
                }
                q.setMaxResults(1);
                PrevisaoImpostosNCMNBM p = (PrevisaoImpostosNCMNBM) q.uniqueResult();
                // Only a new row gets its key fields set; an existing row keeps its key and only
                // its rates and update time change.
                if (p == null) {
                    p = new PrevisaoImpostosNCMNBM();
                    p.setNcm(ncm);
                    p.setRegraExcecaoNCM(excecao);
                    p.setUnidadeFederativa(uf);
                }
                p.setAliquotaFederalNac(aliquota(c[FEDERAL_NACIONAL]));
                p.setAliquotaFederalImp(aliquota(c[FEDERAL_IMPORTADO]));
                p.setAliquotaEstadual(aliquota(c[ESTADUAL]));
                p.setAliquotaMunicipal(aliquota(c[MUNICIPAL]));
                p.setDataAtualizacao(new Timestamp(System.currentTimeMillis()));
                // gravados counts inserts and updates alike.
                s.saveOrUpdate(p);
                gravados++;
            }
        } catch (IOException ex) {
            // The file name is added to the error message. Rows handled before the failure are
            // already in the session.
            throw new ExceptionService("Erro ao ler o arquivo " + file.getName() + ": " + ex.getMessage(), ex);
        } catch (NumberFormatException ex) {
            // Raised by aliquota for a rate such as "1,2,3", which becomes "1.2.3". The import
            // stops at the first bad rate.
            throw new ExceptionService("Alíquota inválida no arquivo " + file.getName() + ": " + ex.getMessage(), ex);
        }
        return gravados;
    }

    /**
     * Converts a rate text to a number. It trims the text, turns the decimal comma into a dot and
     * maps an empty field to 0.0, so " 13,45 " becomes 13.45.
     */
    private static Double aliquota(String valor) {
        String v = valor.trim().replace(',', '.');
        return v.isEmpty() ? 0.0 : Double.valueOf(v);
    }
}
