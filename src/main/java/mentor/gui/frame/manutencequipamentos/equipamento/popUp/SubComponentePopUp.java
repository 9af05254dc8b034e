/*
 * Context menu for a table of Equipamento rows. It either opens the selected equipment in
 * EquipamentoFrame, or opens TrocaSubComponenteAtivoFrame with a new swap record prefilled with
 * that equipment. Both items are created only when the user may access EquipamentoFrame; otherwise
 * the menu is empty and both item fields stay null. Each action reads the table's selected object
 * at click time.
 */
package mentor.gui.frame.manutencequipamentos.equipamento.popUp;

import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TrocaSubComponenteAtivo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.manutencequipamentos.equipamento.EquipamentoFrame;
import mentor.gui.frame.manutencequipamentos.trocasubcomponeteativo.TrocaSubComponenteAtivoFrame;
import mentor.gui.model.LinkClass;

public class SubComponentePopUp extends JPopupMenu implements ActionListener {

    private JMenuItem irParaEquipamento;
    private JMenuItem trocarSubComponente;
    private final TLogger logger = TLogger.get(SubComponentePopUp.class);
    private ContatoTable tabela;

    public SubComponentePopUp(ContatoTable tabela) {
        if (MenuDispatcher.canAcess(EquipamentoFrame.class)) {
            irParaEquipamento = new JMenuItem("Ir para");
            irParaEquipamento.addActionListener(this);
            add(irParaEquipamento);
            trocarSubComponente = new JMenuItem("Trocar Sub-Componente");
            trocarSubComponente.addActionListener(this);
            add(trocarSubComponente);
        }
        this.tabela = tabela;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches by comparing the event source with the two items; both are built and added
        // together, so an item that stayed null was never added and cannot fire.
        if (e.getSource().equals(irParaEquipamento)) {
            irParaEquipamento();
        } else if (e.getSource().equals(trocarSubComponente)) {
            trocarSubComponente();
        }
    }

    private void irParaEquipamento() {
        Equipamento equipamento = (Equipamento) tabela.getSelectedObject();
        MenuDispatcher.gotToResource(new LinkClass(EquipamentoFrame.class)
                .setCurrentObject(equipamento).setState(0));
    }

    private void trocarSubComponente() {
        // The selected row is cast to Equipamento, so the table must hold Equipamento objects. The
        // new TrocaSubComponenteAtivo carries only that equipment as sub-component and opens in
        // state 2, unlike the state 0 used by irParaEquipamento.
        Equipamento equipamento = (Equipamento) tabela.getSelectedObject();
        TrocaSubComponenteAtivo troca = new TrocaSubComponenteAtivo();
        troca.setAtivoSubComponente(equipamento);
        MenuDispatcher.gotToResource(new LinkClass(TrocaSubComponenteAtivoFrame.class)
                .setCurrentObject(troca).setState(2));
    }
}
