/*
 * Builds managerial account plan records from spreadsheet rows with CODIGO and DESCRICAO columns,
 * checks the batch and saves it in one collection save. Each record gets the current dates, the
 * company and a synthetic or analytic mark derived from its code. Validation also queries the
 * database once per record to reject codes that are already registered. Any error aborts the
 * import before the save call, and ExceptionService is rewrapped as ExceptionImportacaoBI.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;

public class PlanoContaGerencialImportBI extends ImportacaoBIListener {


    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        System.out.println("Validando...");
    }

    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        try {
            // The lookups in validation can throw ExceptionService, which the catch below rewraps.
            List<PlanoContaGerencial> listPlanoContaGer = importarPlanoContaGerencial(objects, empresa);
            StringBuilder found = validarPlanoContaGerencial(listPlanoContaGer);
            if (found.length() > 0) {
                // Any collected line rejects the whole batch, and the message lists all of them.
                throw new ExceptionImportacaoBI(found.toString());

            }
            Service.simpleSaveCollection(DAOFactory.getInstance().getPlanoContaGerencialDAO(), listPlanoContaGer);
        } catch (ExceptionService ex) {
            throw new ExceptionImportacaoBI(ex.getMessage(), ex);
        }
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        return new ArrayList<>();
    }

    @Override
    public String toString() {
        return "Importação Plano Conta Gerencial";
    }

    private List<PlanoContaGerencial> importarPlanoContaGerencial(List<Object> objects, Empresa empresa) throws ExceptionService {
        List<PlanoContaGerencial> list = new ArrayList<>();
        for (Object o : objects) {
            // Each row must be a Map; a different element type fails this cast.
            Map m = (Map) o;

            String codigo = tryToConvert(m.get("CODIGO"), String.class, "Campo Codigo.");
            String descricao = tryToConvert(m.get("DESCRICAO"), String.class, "Campo Descricao.");

            PlanoContaGerencial pcg = new PlanoContaGerencial();
            pcg.setCodigo(codigo);
            pcg.setDataCadastro(new Date());
            pcg.setDataAtualizacao(new Timestamp(new Date().getTime()));
            pcg.setDescricao(descricao);
            pcg.setEmpresa(empresa);
            // The mark is derived from the code alone, so the spreadsheet carries no separate
            // account type column.
            pcg.setMarca(getMarcaPlanoContaGerencial(codigo));


            list.add(pcg);
        }
        return list;
    }

    /**
     * A code ending in five zeros is synthetic; for example "1.01.00000" becomes SINTETICO and
     * "1.01.00012" becomes ANALITICO, and a null code becomes analytic.
     */
    private Integer getMarcaPlanoContaGerencial(String codigo) {
        if (codigo != null && codigo.endsWith("00000")) {
            return EnumConstSinteticoAnalitico.SINTETICO.getValueInt();
        }
        return EnumConstSinteticoAnalitico.ANALITICO.getValueInt();
    }

    /**
     * Checks every record and appends one line per failed rule, so a record with several problems
     * adds several lines.
     */
    private StringBuilder validarPlanoContaGerencial(List<PlanoContaGerencial> listPlanoContaGer)
        throws ExceptionService {
        StringBuilder sb = new StringBuilder();
        for (PlanoContaGerencial vo : listPlanoContaGer) {
            // The mark and both dates are set during building, which is why these messages point
            // to support rather than to the spreadsheet.
            if (vo.getMarca() == null) {
                sb.append("Campo Tipo de Conta é Obrigatorio. Contate o Suporte Tecnico! \n");
            }

            if (vo.getDataCadastro() == null) {
                sb.append("Campo Data de Cadastro é Obrigatório. Contate o Suporte Técnico! \n");
            }

            if (vo.getDataAtualizacao() == null) {
                sb.append("Campo Data de Atualização é Obrigatório. Contate o Suporte Técnico! \n");
            }

            // An empty string fails here just as null does.
            if ((vo.getDescricao() == null) || (vo.getDescricao().isEmpty())) {
                sb.append("Campo Descrição é Obrigatório. Informe a mesma para todas as linhas da planilha! \n");
            }

            if ((vo.getCodigo() == null) || (vo.getCodigo().isEmpty())) {
                sb.append("Campo Codigo do Plano de Conta é Obrigatório. Informe o mesmo para todas as linhas da planilha! \n");
            }


            // A true result means a record with this code is already stored, which counts as an
            // error.
            if (isValidPlanoContaGerencialByCodigo(vo.getCodigo())) {
                sb.append("Já existe um Plano de Conta cadastrado com o codigo ")
                    .append(vo.getCodigo()).append(" . Revise a planilha e remova o mesmo! \n");
            }
        }
        return sb;
    }

    /**
     * True when the unique-result search on "codigo" returns a record.
     */
    private boolean isValidPlanoContaGerencialByCodigo(String codigo) throws ExceptionService {
        return Service.simpleFindByCriteriaUniqueResult(DAOFactory
            .getInstance().getPlanoContaGerencialDAO(), "codigo", codigo, 0) != null;
    }
}
