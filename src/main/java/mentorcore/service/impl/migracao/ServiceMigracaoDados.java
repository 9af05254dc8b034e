package mentorcore.service.impl.migracao;

import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * Data migration: the people read from a spreadsheet by the BI import.
 */
public class ServiceMigracaoDados extends CoreService {

    /**
     * Saves the people of the import ("objects"), active and registered today, when every one of
     * them has a name and a document (CPF/CNPJ) not yet registered; otherwise saves none and
     * returns the problems, one a line. Returns null when they were saved.
     */
    public String criarPessoaViaExcel(CoreRequestContext request) throws ExceptionService {
        List<Object> objects = (List<Object>) request.getAttribute("objects");
        Session s = CoreBdUtil.getInstance().getSession();
        StringBuilder erros = new StringBuilder();
        int linha = 0;
        Set<String> documentosPlanilha = new HashSet<>();
        for (Object o : objects) {
            linha++;
            if (!(o instanceof Pessoa)) {
                erros.append("Linha ").append(linha).append(": registro não é uma pessoa.\n");
                continue;
            }
            Pessoa p = (Pessoa) o;
            if (p.getNome() == null || p.getNome().trim().isEmpty()) {
                erros.append("Linha ").append(linha).append(": nome não informado.\n");
            }
            String documento = p.getComplemento() != null ? p.getComplemento().getCnpj() : null;
            if (documento == null || documento.trim().isEmpty()) {
                erros.append("Linha ").append(linha).append(": CPF/CNPJ não informado para ").append(p.getNome()).append(".\n");
            } else if (((Number) s.createQuery("select count(p) from Pessoa p where p.complemento.cnpj = :documento")
                    .setParameter("documento", documento.trim()).uniqueResult()).longValue() > 0) {
                erros.append("Linha ").append(linha).append(": CPF/CNPJ ").append(documento).append(" já cadastrado.\n");
            } else if (!documentosPlanilha.add(documento.trim())) {
                erros.append("Linha ").append(linha).append(": CPF/CNPJ ").append(documento).append(" repetido na planilha.\n");
            }
        }
        if (erros.length() > 0) {
            return erros.toString();
        }
        for (Object o : objects) {
            Pessoa p = (Pessoa) o;
            if (p.getDataCadastro() == null) {
                p.setDataCadastro(new Date());
            }
            if (p.getAtivo() == null) {
                p.setAtivo((short) 1);
            }
            s.saveOrUpdate(p);
        }
        return null;
    }
}
