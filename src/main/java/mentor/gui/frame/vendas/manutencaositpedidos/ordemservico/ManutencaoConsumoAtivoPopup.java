/*
 * Builds the context menu for a table of consumption rows and runs its actions on the selected
 * rows. The constructor adds an item only for each target screen the user may access, and
 * actionPerformed routes a click to the handler of the item that fired. The view handlers take
 * each selected DadosConsumoAtivo, load the matching consumo, OS or closing record through its
 * service, navigate to that screen and push the record into it. Billing turns every selected
 * consumo into a NotaFiscalPropria, wraps the notes in a new LoteFaturamentoNFe and opens the lot
 * screen with it.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.ordemservico;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.consumoativo.ServiceConsumoAtivoImpl;
import com.touchcomp.basementorservice.service.impl.consumoativo.ServiceConsumoAtivoImpl.DadosConsumoAtivo;
import com.touchcomp.basementorservice.service.impl.fechamentoordemservico.ServiceFechamentoOrdemServicoImpl;
import com.touchcomp.basementorservice.service.impl.notafiscalpropria.SCompCriacaoNotaFiscalImpl;
import com.touchcomp.basementorservice.service.impl.ordemservico.ServiceOrdemServicoImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manutencequipamentos.consumoativo.ConsumoAtivoFrame;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.FechamentoOrdemServicoFrame;
import mentor.gui.frame.manutencequipamentos.ordemservico.OrdemServicoFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.gui.model.LinkClass;

public class ManutencaoConsumoAtivoPopup extends JPopupMenu implements ActionListener {
    
    /**
     * Each item stays null when the user lacks access to its target screen, so it is never added
     * to the menu and never matches an event source.
     */
    private JMenuItem verConsumo;
    private JMenuItem verOS;
    private JMenuItem verFechamentoOS;
    /**
     * Table whose selected rows drive every action; the selection is read when an item is clicked,
     * not when the popup is built.
     */
    private ContatoTable tabelaDados;
    private JMenuItem faturarConsumo;
    
    public ManutencaoConsumoAtivoPopup(ContatoTable tabelaDados){
        this.tabelaDados = tabelaDados;
        if (MenuDispatcher.canAcess(ConsumoAtivoFrame.class)) {
            verConsumo = new JMenuItem("Ver consumo");
            verConsumo.addActionListener(this);
            add(verConsumo);            
        }
        
        if (MenuDispatcher.canAcess(OrdemServicoFrame.class)) {
            verOS = new JMenuItem("Ver OS");
            verOS.addActionListener(this);
            add(verOS);            
        }
        
        if (MenuDispatcher.canAcess(FechamentoOrdemServicoFrame.class)) {
            verFechamentoOS = new JMenuItem("Ver Fechamento OS");
            verFechamentoOS.addActionListener(this);
            add(verFechamentoOS);            
        }
        if (MenuDispatcher.canAcess(LoteFaturamentoNFeFrame.class)) {
            faturarConsumo = new JMenuItem("Faturar Consumo");
            faturarConsumo.addActionListener(this);
            add(faturarConsumo);            
        }        
    }

    @SuppressWarnings("unchecked")
    @Override
    public void actionPerformed(ActionEvent e) {
        // The event source is never null, so equals against an item left null is simply false and
        // no handler runs for it.
        if (e.getSource().equals(verConsumo))
            verConsumo(); 
        else if (e.getSource().equals(verOS))
            verOS();
        else if (e.getSource().equals(verFechamentoOS))
            verFechamento();        
        else if (e.getSource().equals(faturarConsumo))
            faturarConsumo();
    }
    
    /**
     * Reloads the full ConsumoAtivo for each selected row by its consumo identifier, one service
     * call per row. Every selected row must be a DadosConsumoAtivo or the cast throws
     * ClassCastException. An empty selection gives an empty list.
     */
    private List<ConsumoAtivo> getConsumosSelecionados(){
        List<ConsumoAtivo> ret = new LinkedList();
        ServiceConsumoAtivoImpl service = Context.get(ServiceConsumoAtivoImpl.class);
        for (Object o : tabelaDados.getSelectedObjects()) {
            DadosConsumoAtivo h = (DadosConsumoAtivo) o;
            ret.add(service.get(h.identificadorConsumo()));
        }
        return ret;
    }
    
    /**
     * Returns the table's selection typed as DadosConsumoAtivo rows without loading anything; the
     * OS and closing handlers need only the identifiers these rows carry.
     */
    private List<DadosConsumoAtivo> getItensSelecionados(){
        return tabelaDados.getSelectedObjects();
    }

    @SuppressWarnings("unchecked")
    private void verConsumo() {
        for(ConsumoAtivo consumoAtivo: getConsumosSelecionados()){
            // The frame is read back from the main body panel after navigation, so the cast relies
            // on gotToResource having made ConsumoAtivoFrame the current content; with several
            // rows selected, navigation and loading repeat once per row.
            LinkClass l = LinkClass.newInstance(ConsumoAtivoFrame.class);
            l.setState(0);
            MenuDispatcher.gotToResource(l);
            ConsumoAtivoFrame e = (ConsumoAtivoFrame) MainFrame.getInstance().getBodyPanel().getContent();
            e.setCurrentObject(consumoAtivo);
            e.callCurrentObjectToScreen();        
        }
    }

    @SuppressWarnings("unchecked")
    private void verOS() {
        for(DadosConsumoAtivo consumoAtivo: getItensSelecionados()){
            // The OS is looked up by the row's OS identifier, so two rows pointing at the same OS
            // load and show it twice.
            OrdemServico os = Context.get(ServiceOrdemServicoImpl.class).get(consumoAtivo.identificadorOS());
            LinkClass l = LinkClass.newInstance(OrdemServicoFrame.class);
            l.setState(0);
            MenuDispatcher.gotToResource(l);
            OrdemServicoFrame e = (OrdemServicoFrame) MainFrame.getInstance().getBodyPanel().getContent();
            e.setCurrentObject(os);
            e.callCurrentObjectToScreen();        
        }
    }
    
    @SuppressWarnings("unchecked")
    private void verFechamento() {
        for(DadosConsumoAtivo consumoAtivo: getItensSelecionados()){
            // Same flow as verOS, keyed by the row's closing identifier and targeting the closing
            // screen.
            FechamentoOrdemServico os = Context.get(ServiceFechamentoOrdemServicoImpl.class).get(consumoAtivo.identificadorFechamento());
            LinkClass l = LinkClass.newInstance(FechamentoOrdemServicoFrame.class);
            l.setState(0);
            MenuDispatcher.gotToResource(l);
            FechamentoOrdemServicoFrame e = (FechamentoOrdemServicoFrame) MainFrame.getInstance().getBodyPanel().getContent();
            e.setCurrentObject(os);
            e.callCurrentObjectToScreen();        
        }
    }

    @SuppressWarnings("unchecked")
    private void faturarConsumo() {
        try{
            // This emptiness check guards the notas.get(0) reads below: with at least one consumo
            // selected, the loop creates at least one note.
            if (getConsumosSelecionados().isEmpty())
                DialogsHelper.showInfo("Selecione um consumo.");            
            else{
                SCompCriacaoNotaFiscalImpl service = Context.get(SCompCriacaoNotaFiscalImpl.class);
                List<NotaFiscalPropria> notas = new LinkedList();
                for(ConsumoAtivo consumoAtivo: getConsumosSelecionados()){
                    // One note per consumo: selecting 3 consumos yields 3 notes in a single lot.
                    // An ExceptionBase from any creation stops the batch before the lot is built,
                    // and notes already created are not put in a lot.
                    NotaFiscalPropria nf = service.criarNotaFiscal(consumoAtivo);
                    notas.add(nf);
                }
                LoteFaturamentoNFe l = new LoteFaturamentoNFe();
                l.setNotasFiscais(notas);
                l.setStatusLote(EnumConstNFeStatus.LOTE_NAO_LOCALIZADO.getValueShort());
                l.setDataEmissao(new Date());
                // Emission period and NF-e version are taken from the first note only, so the lot
                // carries those values for all its notes.
                l.setPeriodoEmissaoNfe(notas.get(0).getPeriodoEmissaoNFe());
                l.setVersaoNFe(notas.get(0).getVersaoNfe() );
                l.setMotivo("Lote não enviado a receita");
                // The lot is not saved here; it is handed to the lot screen as its current object.
                MenuDispatcher.gotToResource( LinkClass.newInstance(LoteFaturamentoNFeFrame.class).setCurrentObject(l).setState(2));
            }
        } catch (ExceptionBase ex) {
            // The error is logged first, then shown to the user with the exception's formatted
            // message.
            TLogger.get(getClass()).error(ex);
            DialogsHelper.showError("Erro ao gerar as notas fiscais: " + ex.getFormattedMessage());
        }
    }

    
}
