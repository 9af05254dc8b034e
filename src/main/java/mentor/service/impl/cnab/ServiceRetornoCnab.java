/*
 * Saves and deletes bank return files in CNAB format, both for collections (RetornoCnabCobranca)
 * and for payroll (RetornoFolhaCnab). Both save methods walk every payment form of the return's
 * write-off group. They attach the account and save the titles that have no identifier as advance
 * titles, update the titles that already exist, and generate the bank movements. After saving the
 * return, they link the newly saved titles back to it. The integrated variant also prefixes each
 * movement's history with the file name and passes the group through the title write-off service
 * first. The delete methods unlink dependent records before they delete the return.
 */
package mentor.service.impl.cnab;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.ItemRemessaFolhaCnab;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.RetornoCnabCobranca;
import com.touchcomp.basementor.model.vo.RetornoFolhaCnab;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.financeiro.utility.UtilityFinanceiro;
import mentorcore.utilities.impl.financeiro.UtilityRetornoCnab;

public class ServiceRetornoCnab extends Service {

    /**
     * Each of these constants holds the name of a method of this class, for callers that invoke a
     * service operation by name, as done with "salvarBaixaTitulo" below.
     */
    public static final String SALVAR_RETORNO_COM_INTEGRACAO = "salvarRetornoComIntegracao";

    public static final String DELETE_TITULOS_ANTECIPADO_VINCULADO_RETORNO = "deletaTituloAntecipadoVinculadoRetorno";
    public static final String DELETE_RETORNO_CNAB_FOLHA = "deleteRetornoCnabFolha";

    public static final String SALVAR_RETORNO_SEM_INTEGRACAO = "salvarRetornoSemIntegracao";

    /**
     * Expects the request attributes retornoCnabCobranca, opcoesContabeis, contaValor,
     * empresaContabilidade and valorTolerancia, and returns the return as saved. Unlike
     * salvarRetornoSemIntegracao, it needs empresaContabilidade, whose getLancBaixaTitulos value
     * is dereferenced below.
     */
    public RetornoCnabCobranca salvarRetornoComIntegracao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        RetornoCnabCobranca retornoCnabCobranca = (RetornoCnabCobranca) request.getAttribute("retornoCnabCobranca");
        OpcoesContabeis opcoesContabeis = (OpcoesContabeis) request.getAttribute("opcoesContabeis");
        ContaValores conta = (ContaValores) request.getAttribute("contaValor");
        EmpresaContabilidade empContabilidade = (EmpresaContabilidade) request.getAttribute("empresaContabilidade");
        Double valorTolerancia = (Double) request.getAttribute("valorTolerancia");
        List<Titulo> titulosAntecipados = new ArrayList<Titulo>();
        // Sets the group's back-reference to the return before the group is handed to the
        // write-off service, so the group carries it when it is saved.
        retornoCnabCobranca.getGrupoBaixa().setRetornoCnab(retornoCnabCobranca);
        for (GrupoDeBaixaFormas gbf : retornoCnabCobranca.getGrupoBaixa().getGrupoDeBaixaFormas()) {
            gbf.setContaValor(conta);
            for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                Titulo t = b.getTitulo();
                // A title with no identifier has not been persisted yet. It is treated as an
                // advance title: it is saved here and kept in titulosAntecipados so it can be
                // linked to the return once the return itself has been saved.
                if (t.getIdentificador() == null) {
                    // An existing chart account on the new title is kept; only a missing one is
                    // filled from the accounting options.
                    if (t.getPlanoConta() == null) {
                        PlanoConta planoContaAntecipado = UtilityRetornoCnab.getPlanoContaAntecipacao(opcoesContabeis, t);
                        t.setPlanoConta(planoContaAntecipado);
                    }
                    // The instance returned by simpleSave replaces the one in the write-off, so
                    // later steps and the final link-back work on the saved object.
                    b.setTitulo((Titulo) simpleSave(CoreDAOFactory.getInstance().getDAOTitulo(), t));
                    titulosAntecipados.add(b.getTitulo());
                } else {
                    CoreDAOFactory.getInstance().getDAOTitulo().update(t);
                }
            }
            // The movements of each form are generated only after all of that form's titles are
            // saved, using the logged company and the tolerance value from the request.
            UtilityFinanceiro.gerarMovimentosBancarios(gbf, StaticObjects.getLogedEmpresa(), valorTolerancia);
        }
        // A separate pass that runs once every form has its movements. For example, a history
        // "Baixa 10" in file "RET01.ret" becomes "Retorno CNAB: RET01.ret - Baixa 10".
        for (GrupoDeBaixaFormas gbf : retornoCnabCobranca.getGrupoBaixa().getGrupoDeBaixaFormas()) {
            for (MovimentoBancario mov : gbf.getMovimentoBancario()) {
                mov.setHistorico("Retorno CNAB: " + retornoCnabCobranca.getNomeArquivo() + " - " + mov.getHistorico());
            }
        }
        // A fresh context for the write-off service, whose integrarOnLine flag comes from the
        // company's accounting setting for title write-offs.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("grupoDeBaixa", retornoCnabCobranca.getGrupoBaixa());
        r.setAttribute("integrarOnLine", empContabilidade.getLancBaixaTitulos());
        GrupoDeBaixa grupo = (GrupoDeBaixa) ServiceFactory.getBaixaTituloService().execute(r, "salvarBaixaTitulo");
        // The group returned by the write-off service replaces the original, so the return is
        // saved with that group.
        retornoCnabCobranca.setGrupoBaixa(grupo);
        RetornoCnabCobranca objetoNovo = (RetornoCnabCobranca) simpleSave(CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab(), retornoCnabCobranca);
        // Runs after the return is saved, so each new advance title receives the saved return as
        // its link.
        for (Titulo t : titulosAntecipados) {
            t.setRetornoCnabCobranca(objetoNovo);
            CoreDAOFactory.getInstance().getDAOTitulo().update(t);
        }
        return objetoNovo;
    }

    /**
     * Deletes a collection return given in the request attribute retornoCnabCobranca, together
     * with the advance titles it created.
     */
    public void deletaTituloAntecipadoVinculadoRetorno(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {

        RetornoCnabCobranca retornoCnabCobranca = (RetornoCnabCobranca) request.getAttribute("retornoCnabCobranca");

        //Recupera as baixas títulos
        List<BaixaTitulo> baixas = new ArrayList();
        for (GrupoDeBaixaFormas gbf : retornoCnabCobranca.getGrupoBaixa().getGrupoDeBaixaFormas()) {
            baixas.addAll(gbf.getBaixaTitulo());
        }
        List<Titulo> titulosAntecipados = new ArrayList<Titulo>();
        if (!baixas.isEmpty()) {
            for (BaixaTitulo baixa : baixas) {
                Titulo titulo = baixa.getTitulo();

                //Verifica se o título é antecipado e se teve retorno para excluir o título
                if (titulo.getAntecipado().equals((short) 1) && titulo.getRetornoCnabCobranca() != null) {

                    //Verifica se o título antecipado está em alguma baixa para sair do método para não excluir
                    List<GrupoDeBaixa> baixasAntecipadas = CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab().findBaixaTitulosAntecipado(titulo);
                    // The DAO found write-off groups for this title, so nothing is deleted. The
                    // message has one line per group. Titles unlinked earlier in the loop have
                    // already been saved and flushed by then.
                    if (baixasAntecipadas != null && !baixasAntecipadas.isEmpty()) {
                        String msg = "";
                        for (GrupoDeBaixa gb : baixasAntecipadas) {
                            msg += "O Título Antecipado " + titulo.toString() + " Está vinculado na Baixa de Identificador " + gb.getIdentificador().toString() + ". Favor verificar! \n";
                        }
                        throw new ExceptionService(msg);
                    }
                    //FIM VERIFICAÇÃO

                    titulo.setRetornoCnabCobranca(null);
                    titulo = (Titulo) DAOFactory.getInstance().getTituloDAO().saveOrUpdate(titulo);
                    titulosAntecipados.add(titulo);
                    CoreBdUtil.getInstance().getSession().flush();
                }
            }
        }

        //Exclui o retorno e depois os títulos antecipados
        retornoCnabCobranca = (RetornoCnabCobranca) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab(), retornoCnabCobranca.getIdentificador());
        CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab().delete(retornoCnabCobranca);
        if (!titulosAntecipados.isEmpty()) {
            Service.simpleDeleteCollection(CoreDAOFactory.getInstance().getDAOTitulo(), titulosAntecipados);
        }
    }

    /**
     * Deletes the payroll return in the request attribute retornoFolha. Each of its items is first
     * saved with no return and an empty occurrence list, and only then is the return deleted.
     */
    public void deleteRetornoCnabFolha(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        RetornoFolhaCnab r = (RetornoFolhaCnab) request.getAttribute("retornoFolha");
        for (ItemRemessaFolhaCnab i : r.getItemRemessaFolhaCnab()) {
            i.setRetornoFolhaCnab(null);
            i.setOcorrRetCnabFolha(new ArrayList<>());
            CoreDAOFactory.getInstance().getDAOItemRemessaFolhaCnab().saveOrUpdate(i);
        }
        CoreDAOFactory.getInstance().getDAORetornoFolhaCnab().delete(r);
    }

    /**
     * The same steps as salvarRetornoComIntegracao, without the history prefix and without the
     * write-off service. The return is saved with its group as built here, and no
     * empresaContabilidade attribute is read.
     */
    public RetornoCnabCobranca salvarRetornoSemIntegracao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        RetornoCnabCobranca retornoCnabCobranca = (RetornoCnabCobranca) request.getAttribute("retornoCnabCobranca");
        OpcoesContabeis opcoesContabeis = (OpcoesContabeis) request.getAttribute("opcoesContabeis");
        ContaValores conta = (ContaValores) request.getAttribute("contaValor");
        List<Titulo> titulosAntecipados = new ArrayList<Titulo>();
        retornoCnabCobranca.getGrupoBaixa().setRetornoCnab(retornoCnabCobranca);
        Double valorTolerancia = (Double) request.getAttribute("valorTolerancia");
        for (GrupoDeBaixaFormas gbf : retornoCnabCobranca.getGrupoBaixa().getGrupoDeBaixaFormas()) {
            gbf.setContaValor(conta);
            for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                Titulo t = b.getTitulo();
                if (t.getIdentificador() == null) {
                    if (t.getPlanoConta() == null) {
                        PlanoConta planoContaAntecipado = UtilityRetornoCnab.getPlanoContaAntecipacao(opcoesContabeis, t);
                        t.setPlanoConta(planoContaAntecipado);
                    }
                    b.setTitulo((Titulo) simpleSave(CoreDAOFactory.getInstance().getDAOTitulo(), t));
                    titulosAntecipados.add(b.getTitulo());
                } else {
                    CoreDAOFactory.getInstance().getDAOTitulo().update(t);
                }
            }
            UtilityFinanceiro.gerarMovimentosBancarios(gbf, StaticObjects.getLogedEmpresa(), valorTolerancia);
        }
        RetornoCnabCobranca objetoNovo = (RetornoCnabCobranca) simpleSave(CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab(), retornoCnabCobranca);
        for (Titulo t : titulosAntecipados) {
            t.setRetornoCnabCobranca(objetoNovo);
            CoreDAOFactory.getInstance().getDAOTitulo().update(t);
        }
        return objetoNovo;
    }
}
