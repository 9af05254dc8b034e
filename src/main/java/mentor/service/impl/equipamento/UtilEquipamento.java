/*
 * Saves an equipment together with its sub-components and coletas in a fixed order. First the
 * equipment's control-point type entries are copied down to each child in its RelacaoEquipamento
 * list, and the relations are saved and put back into the same list. Next a Bem that is no longer
 * linked is unlinked and saved, and then the equipment itself is saved. Last, verifyColetas
 * creates the parent coletas that are missing and builds child coletas from the parent's. It uses
 * the static coletasPai list to reach parent coletas created in the same call.
 */
package mentor.service.impl.equipamento;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.RelacaoEquipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;
import com.touchcomp.basementorservice.components.coleta.CompColeta;
import com.touchcomp.basementorservice.service.impl.coleta.ServiceColetaImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;
import mentor.utilities.equipamento.EquipamentoUtilities;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

class UtilEquipamento {

    /**
     * Static, so it is shared by every call and thread; it is used only inside the synchronized
     * verifyColetas, which clears it, so findUltimaColetaNonSaved sees the current save's coletas.
     */
    private static List<Coleta> coletasPai = new ArrayList<>();

    /**
     * If either the type list or the child list is empty, children are left as they are; only the
     * Bem step, the equipment save and the coleta check run.
     */
    protected static Equipamento saveEquipamentoCreatingTipoPontoControleAndColetas(Equipamento equipamento, Bem bemBackup) throws ExceptionService, ExceptionDatabase {
        if (!equipamento.getTipoPontoControleAtivo().isEmpty() && !equipamento.getAtivos().isEmpty()) {
            //repassa os tipos de ponto de controle do equipamento aos subcomponentes: cria os ativos que faltam e atualiza os existentes
            for (RelacaoEquipamento re : equipamento.getAtivos()) {
                if (re.getEquipamentoFilho() != null) {//não deveria ser null, verificação previa por precaução
                    Equipamento subComponente = re.getEquipamentoFilho();
                    for (TipoPontoControleAtivo tipoPontoControleAtivo : equipamento.getTipoPontoControleAtivo()) {
                        // The contains test and the equals test below rely on
                        // TipoPontoControleAtivo's equals. An entry the child lacks is copied only
                        // when its ativo flag is 1, so an inactive type is never added to a child.
                        if (!subComponente.getTipoPontoControleAtivo().contains(tipoPontoControleAtivo)) {
                            if (tipoPontoControleAtivo.getAtivo() == 1) {
                                subComponente.getTipoPontoControleAtivo().add(createTipoPontoControleAtivo(tipoPontoControleAtivo, subComponente));
                            }
                        } else {
                            // When the child already has a matching entry, its ativo flag is
                            // overwritten with the parent's, so setting a type to 0 on the parent
                            // also sets it to 0 on each child.
                            for (TipoPontoControleAtivo tipoPontoControleAtivoSub : subComponente.getTipoPontoControleAtivo()) {
                                if (tipoPontoControleAtivo.equals(tipoPontoControleAtivoSub)) {
                                    tipoPontoControleAtivoSub.setAtivo(tipoPontoControleAtivo.getAtivo());
                                }
                            }
                        }
                    }
                }
            }
            List<RelacaoEquipamento> subComponentesSalvos = new ArrayList<>();
            // The saved relations replace the originals inside the same list object, so the
            // equipment saved below holds the saved instances.
            subComponentesSalvos.addAll(CoreService.simpleSaveCollection(DAOFactory.getInstance().getRelacaoEquipamentoDAO(), equipamento.getAtivos()));
            equipamento.getAtivos().clear();
            equipamento.getAtivos().addAll(subComponentesSalvos);

        }

        //se o bem original for diferente do bem atualmente associado ao equipamento
        if (bemBackup != null && !bemBackup.equals(equipamento.getBem())) {
            //desvincula o bem original do equipamento
            bemBackup.setEquipamento(null);
            // This runs before the equipment save. A null bemBackup, or one equal to the current
            // Bem, skips the step.
            DAOFactory.getInstance().getDAOBem().saveOrUpdate(bemBackup);
        }

        //salva o equipamento e depois verifica as coletas dos seus tipos de ponto de controle ativos
        Equipamento equipamentoSaved = (Equipamento) DAOFactory.getInstance().getEquipamentoDAO().saveOrUpdate(equipamento);

        // Coletas are checked against the instance returned by saveOrUpdate, not the one passed
        // in.
        verifyColetas(equipamentoSaved);

        return equipamentoSaved;
    }

    private static TipoPontoControleAtivo createTipoPontoControleAtivo(TipoPontoControleAtivo tipoPontoControleAtivo,
            Equipamento ativo) {
        TipoPontoControleAtivo toReturn = new TipoPontoControleAtivo();
        // The copy is always active, dated now and tied to the child; it shares only the parent
        // entry's TipoPontoControle.
        toReturn.setAtivo((short) 1);
        toReturn.setDataCadastro(new Date());
        toReturn.setEquipamento(ativo);
        toReturn.setTipoPontoControle(tipoPontoControleAtivo.getTipoPontoControle());
        return toReturn;
    }

    /**
     * Locking the class stops concurrent saves from mixing their entries in coletasPai between the
     * two clears.
     */
    private static synchronized void verifyColetas(Equipamento equipamento) throws ExceptionService {
        coletasPai.clear();
        for (TipoPontoControleAtivo tipoPontoControleAtivo : equipamento.getTipoPontoControleAtivo()) {
            // A parent coleta is made only for an active type that has none yet. An active type
            // that already has one is skipped, and an inactive type never gets one.
            if (!EquipamentoUtilities.equipamentoTemColeta(equipamento, tipoPontoControleAtivo.getTipoPontoControle()) && tipoPontoControleAtivo.getAtivo() == 1) {
                // Parent coletas must be created before the child loop, because
                // findUltimaColetaNonSaved finds them in coletasPai when the service returns no
                // earlier parent coleta.
                createAndSaveColetaAtivoPrincipal(equipamento, tipoPontoControleAtivo.getTipoPontoControle());
            }
        }

        for (TipoPontoControleAtivo tipoPontoControleAtivo : equipamento.getTipoPontoControleAtivo()) {
            createAndSaveColetasSub(equipamento);
        }
        // Clearing again at the end leaves no entries from this equipment for the next call.
        coletasPai.clear();
    }

    private static void createAndSaveColetasSub(Equipamento ativoPrincipal) throws ExceptionService {
        for (TipoPontoControleAtivo tipoPontoControleAtivo : ativoPrincipal.getTipoPontoControleAtivo()) {
            for (RelacaoEquipamento subComponente : ativoPrincipal.getAtivos()) {
                // Each active type is applied to every child that has an equipamentoFilho. For
                // example, 2 active types and 3 such children give 6 calls.
                if (subComponente.getEquipamentoFilho() != null && tipoPontoControleAtivo.getAtivo() == 1) {
                    createAndSaveColetaSubComponente(ativoPrincipal, subComponente.getEquipamentoFilho(), tipoPontoControleAtivo.getTipoPontoControle());
                }
            }
        }
    }

    private static void createAndSaveColetaAtivoPrincipal(Equipamento ativoPrincipal, TipoPontoControle tipoPontoControle) throws ExceptionService {
        //cria e salva a nova coleta do ativo principal
        CompColeta compColeta = Context.get(CompColeta.class);
        Coleta newColeta = compColeta.getColeta(ativoPrincipal, tipoPontoControle, StaticObjects.getLogedEmpresa());
        coletasPai.add(newColeta); //para verificar para os filhos
        ServiceColetaImpl service = Context.get(ServiceColetaImpl.class);
        service.saveOrUpdate(newColeta);
    }

    private static void createAndSaveColetaSubComponente(Equipamento ativoPrincipal, Equipamento subComponente, TipoPontoControle tipoPontoControle) throws ExceptionService {
        Coleta coletaPaiToCopy = null;
        Coleta coletaAnteriorFilho = null;
        Boolean save = true;
        CompColeta compColeta = Context.get(CompColeta.class);
        ServiceColetaImpl service = Context.get(ServiceColetaImpl.class);

        // The service's earlier coleta for the parent is used first. If it returns null, the
        // coleta created in this call for the same type is taken from coletasPai, and if there is
        // none this stays null.
        coletaPaiToCopy = service.findColetaAnterior(ativoPrincipal, tipoPontoControle);
        if (coletaPaiToCopy == null) {
            coletaPaiToCopy = findUltimaColetaNonSaved(tipoPontoControle);
        }
        coletaAnteriorFilho = service.findColetaAnterior(subComponente, tipoPontoControle);
        Coleta newColeta = compColeta.getNovaColetaColetaPai(coletaPaiToCopy, ativoPrincipal, tipoPontoControle, StaticObjects.getLogedEmpresa());
        if (coletaAnteriorFilho != null) {
            //não salva se a coleta anterior do filho já tiver o mesmo valor da nova coleta
            if (coletaAnteriorFilho.getValorColeta().equals(newColeta.getValorColeta())) {
                save = false;
            }
        }
        if (save) {
            service.saveOrUpdate(newColeta);
        }
    }

    /**
     * Returns the first coletasPai entry whose type equals the given one, or null. Only entries
     * added during the current verifyColetas call are present.
     */
    private static Coleta findUltimaColetaNonSaved(TipoPontoControle tipoPontoControle) {
        for (Coleta coleta : coletasPai) {
            if (coleta.getTipoPontoControle().equals(tipoPontoControle)) {
                return coleta;
            }
        }
        return null;

    }

}
