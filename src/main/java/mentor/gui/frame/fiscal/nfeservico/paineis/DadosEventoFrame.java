/*
 * A Swing panel that edits the event data of a RpsDadosEvento: a read-only identifier, a checkbox,
 * and a sub-panel holding event code, description, start and end dates and an embedded
 * EnderecoFrame for the address. The constructor registers pnlDados with the checkbox through
 * addComponentToControlVisibility. showDados copies a value object into the widgets and getDados
 * builds a new one from them, returning null when the checkbox is unchecked. afterShow passes
 * straight on to the address panel, so the embedded EnderecoFrame gets the same after-display call
 * as this panel.
 */
package mentor.gui.frame.fiscal.nfeservico.paineis;

import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.RpsDadosEvento;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;

/**
 * Implements AfterShow so the hosting screen can call afterShow once the panel is shown, which is
 * then relayed to pnlEndereco.
 */
public class DadosEventoFrame extends JPanel implements AfterShow {

    private ContatoCheckBox chcInformarDadosEvento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel41;
    private ContatoLabel contatoLabel42;
    private ContatoPanel pnlDados;
    private EnderecoFrame pnlEndereco;
    private ContatoTextField txtCodigoEvento;
    private ContatoDateTextField txtDataFinalEvento;
    private ContatoDateTextField txtDataInicioEvento;
    private ContatoTextField txtDescricaoEvento;
    private ContatoLongTextField txtIdentificador;

    public DadosEventoFrame() {
        initComponents();
        // The identifier is only filled by showDados and read back by getDados; the user cannot
        // type into it.
        txtIdentificador.setReadOnly();
        // Must run after initComponents, because pnlDados is created there and would still be null
        // before it.
        chcInformarDadosEvento.addComponentToControlVisibility(pnlDados);
    }

    private void initComponents() {
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        chcInformarDadosEvento = new ContatoCheckBox();
        pnlDados = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtCodigoEvento = new ContatoTextField();
        contatoLabel41 = new ContatoLabel();
        contatoLabel42 = new ContatoLabel();
        pnlEndereco = new EnderecoFrame();
        txtDataInicioEvento = new ContatoDateTextField();
        txtDataFinalEvento = new ContatoDateTextField();
        txtDescricaoEvento = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        // Leaving gridx and gridy at their RELATIVE defaults places this label in the first cell
        // of the root grid.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        chcInformarDadosEvento.setText("Informar Dados Evento");
        chcInformarDadosEvento.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcInformarDadosEventoItemStateChanged(evt);
            }
        });
        // The checkbox sits in root row 2 with a small weight of 0.1 in both directions, so it
        // takes very little of any extra space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(chcInformarDadosEvento, gridBagConstraints);

        // Rows inside pnlDados run top to bottom: code label 2, code field 3, description label 4,
        // description field 5, start label 6, start field 7, end label 8, end field 9, address 11
        // to 15; rows 0, 1 and 10 hold nothing.
        contatoLabel2.setText("C\u00f3digo Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        pnlDados.add(txtCodigoEvento, gridBagConstraints);

        contatoLabel41.setText("Data Inicio Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlDados.add(contatoLabel41, gridBagConstraints);

        contatoLabel42.setText("Data Final Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlDados.add(contatoLabel42, gridBagConstraints);

        // The address panel spans 3 columns and 5 rows and fills both directions, so it stretches
        // with pnlDados while the text fields keep their preferred size.
        pnlEndereco.setBorder(BorderFactory.createTitledBorder("Endere\u00e7o"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlDados.add(pnlEndereco, gridBagConstraints);

        // Components are added out of row order here, but GridBagLayout places them by gridy, not
        // by the order of add calls.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 4, 0);
        pnlDados.add(txtDataInicioEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 4, 0);
        pnlDados.add(txtDataFinalEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        pnlDados.add(txtDescricaoEvento, gridBagConstraints);

        contatoLabel3.setText("Descri\u00e7\u00e3o Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(contatoLabel3, gridBagConstraints);

        // pnlDados gets weighty 100 against the checkbox row's 0.1, so extra height is split about
        // 100 to 0.1 and nearly all of it goes to this row, e.g. 200 spare pixels give roughly
        // 199.8 to pnlDados.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 100.0;
        add(pnlDados, gridBagConstraints);
    }

    private void chcInformarDadosEventoItemStateChanged(ItemEvent evt) {
    }

    /**
     * Builds a fresh RpsDadosEvento from the widgets only when the checkbox is selected; an
     * unchecked box yields null, so callers must handle null as "no event data".
     */
    public RpsDadosEvento getDados() {
        if (chcInformarDadosEvento.isSelected()) {
            RpsDadosEvento vo = new RpsDadosEvento();
            vo.setIdentificador(txtIdentificador.getLong());
            // Copies the address panel's fields into its current object first, so the Endereco
            // read on the next line holds what is on screen rather than the object last passed in
            // by showDados.
            pnlEndereco.screenToCurrentObject();
            vo.setEnderecoEvento((Endereco) pnlEndereco.getCurrentObject());
            // This branch runs only when the box is selected, so the stored flag always reflects
            // the selected state.
            vo.setInformarDadosEvento(chcInformarDadosEvento.isSelectedFlag());
            vo.setCodigoEvento(txtCodigoEvento.getText());
            vo.setNomeEvento(txtDescricaoEvento.getText());
            // Both dates come from the date fields as they stand; no check here requires the start
            // to precede the end.
            vo.setDataInicioEvento(txtDataInicioEvento.getCurrentDate());
            vo.setDataFinalEvento(txtDataFinalEvento.getCurrentDate());
            return vo;
        } else {
            return null;
        }
    }

    /**
     * A null argument leaves every widget unchanged, so values from an earlier call stay on
     * screen.
     */
    public void showDados(RpsDadosEvento vo) {
        if (vo != null) {
            // The checkbox is restored from the stored flag, which decides whether a later
            // getDados returns an object or null.
            chcInformarDadosEvento.setSelectedFlag(vo.getInformarDadosEvento());
            txtIdentificador.setLong(vo.getIdentificador());            
            txtDescricaoEvento.setText(vo.getNomeEvento());
            txtCodigoEvento.setText(vo.getCodigoEvento());
            txtDataInicioEvento.setCurrentDate(vo.getDataInicioEvento());
            txtDataFinalEvento.setCurrentDate(vo.getDataFinalEvento());
            // The address object is set before currentObjectToScreen so that the screen refresh
            // shows this event's address.
            pnlEndereco.setCurrentObject(vo.getEnderecoEvento());
            pnlEndereco.currentObjectToScreen();
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlEndereco.afterShow();
    }
}
