/*
 * Person handlers: each public method reads its inputs by attribute name from a
 * CoreRequestContext, calls the person or person-group DAO from DAOFactory and returns that result
 * unchanged. Each constant's value equals the name of one handler method, the form used when a
 * service method is run through execute with a string, as done further on. Only deletarPessoa and
 * salvarGrupoPessoa write, and each runs its two steps in a fixed order.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.GrupoPessoas;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class PessoaService extends Service {

    public static final String DELETAR_PESSOA = "deletarPessoa";
    public static final String FIND_PESSOA_CONTEM_TEXTO = "findPessoaContemTexto";
    public static final String FIND_BY_DESCRICAO = "findByDescricao";
    public static final String VERIFICAR_PESSOA = "verificarPessoa";
    public static final String FIND_PESSOA_POR_CNPJ_ATIVO = "findPessoaPorCnpjAtivo";
    public static final String FIND_PESSOA_POR_PASSAPORTE_ATIVO = "findPessoaPorPassaporteAtivo";
    public static final String FIND_PESSOA_POR_CNPJ = "findPessoaPorCnpj";
    public static final String FIND_EMAIL_PESSOA = "findEmailPessoa";
    public static final String SALVAR_GRUPO_PESSOA = "salvarGrupoPessoa";

    public void deletarPessoa(CoreRequestContext request) throws ExceptionService {
        Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");
        // The person's logs are deleted before simpleDelete removes the person, so the person is
        // still present while its logs are cleared.
        DAOFactory.getInstance().getPessoaDAO().deleteLogsPessoa(pessoa);
        simpleDelete(DAOFactory.getInstance().getPessoaDAO(), pessoa);
    }

    public List findPessoaContemTexto(CoreRequestContext request) throws ExceptionService {
        // Reads the key "text", while findByDescricao reads "texto"; each caller must use the key
        // its method expects.
        String texto = (String) request.getAttribute("text");
        return DAOFactory.getInstance().getPessoaDAO().findPessoaContemTexto(texto);
    }

    public Object findByDescricao(CoreRequestContext context) throws ExceptionDatabase {
        String text = (String) context.getAttribute("texto");
        return DAOFactory.getInstance().getPessoaDAO().findByDescricao(text);
    }

    public Boolean verificarPessoa(CoreRequestContext request) {
        Long idPessoa = (Long) request.getAttribute("idPessoa");
        return DAOFactory.getInstance().getPessoaDAO().verificarPessoa(idPessoa);
    }

    public Object findPessoaPorCnpjAtivo(CoreRequestContext request) {
        String cnpj = (String) request.getAttribute("cnpj");
        return DAOFactory.getInstance().getPessoaDAO().findPessoaCnpjAtiva(cnpj);
    }

    public Object findPessoaPorPassaporteAtivo(CoreRequestContext request) {
        String passaporte = (String) request.getAttribute("passaporte");
        return DAOFactory.getInstance().getPessoaDAO().findPessoaPassaporteAtiva(passaporte);
    }

    public Object findPessoaPorCnpj(CoreRequestContext request) {
        String cnpj = (String) request.getAttribute("cnpj");
        return DAOFactory.getInstance().getPessoaDAO().findPessoaCnpj(cnpj);
    }

    /**
     * The request is not read; the DAO call takes no argument.
     */
    public List findEmailPessoa(CoreRequestContext request) {
        return DAOFactory.getInstance().getPessoaDAO().findEmailPessoa();
    }

    public Object salvarGrupoPessoa(CoreRequestContext request) throws ExceptionService {
        GrupoPessoas grupoPessoas = (GrupoPessoas) request.getAttribute("grupoPessoas");
        List<Pessoa> listToDelete = (List<Pessoa>) request.getAttribute("listToDelete");
        // The group is saved first, and the method returns simpleSave's result rather than the
        // object taken from the request.
        grupoPessoas = (GrupoPessoas) simpleSave(DAOFactory.getInstance().getGrupoPessoasDAO(), grupoPessoas);
        // listToDelete must be present, since a missing attribute fails in this loop. Each listed
        // person loses its group reference and all are saved in one saveOrUpdateCollection call;
        // an empty list leaves only the group save.
        for (Pessoa pessoa : listToDelete) {
            pessoa.setGrupoPessoas(null);
        }
        saveOrUpdateCollection(listToDelete);
        return grupoPessoas;
    }
}
