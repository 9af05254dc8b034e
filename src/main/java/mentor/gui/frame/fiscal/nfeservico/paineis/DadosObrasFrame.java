/*
 * Edits the construction-work data attached to an RPS as a Swing panel, and converts between its
 * fields and an RpsDadosObra. The constructor builds the widgets, then wires the national works
 * registry lookup, the checkbox that governs the data panel, and the read-only identifier.
 * afterShow fills the work-type combo and prepares the embedded address panel. showDados pushes a
 * stored object onto the screen, and getDados reads the screen back into a new object, or null
 * when the checkbox is cleared. afterShow replaces the combo model, so it has to run before
 * showDados or the loaded work type is lost.
 */
package mentor.gui.frame.fiscal.nfeservico.paineis;

import com.touchcomp.basementor.constants.enums.rps.EnumConstCodCadNacionalObraNFSeNac;
import com.touchcomp.basementor.model.vo.CadastroNacionalObra;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.RpsDadosObra;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;

public class DadosObrasFrame extends JPanel implements AfterShow {

    public DadosObrasFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // The registry lookup only offers records whose "ativo" column equals 1, so inactive
        // registry entries cannot be picked.
        pnlCadastroNacionalObra.setBaseDAO(CoreDAOFactory.getInstance().getDAOCadastroNacionalObra(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1)));
        // Registers the whole data panel with the checkbox, so the checkbox decides whether every
        // work field, including the address, is shown.
        chcInformarDadosObra.addComponentToControlVisibility(pnlDadosObra);
        // The identifier is never typed in; it only arrives through showDados and is copied back
        // unchanged by getDados.
        txtIdentificador.setReadOnly();
    }

    private void initComponents() {

        chcInformarDadosObra = new ContatoCheckBox();
        pnlDadosObra = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtCodigoObra = new ContatoTextField();
        txtArt = new ContatoTextField();
        pnlCadastroNacionalObra = new AutoCompleteSearchEntityFrame();
        contatoLabel41 = new ContatoLabel();
        txtInscricaoImobiliaria = new ContatoTextField();
        contatoLabel42 = new ContatoLabel();
        pnlEndereco = new EnderecoFrame();
        contatoLabel3 = new ContatoLabel();
        cmbTipoObra = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();

        setLayout(new GridBagLayout());

        chcInformarDadosObra.setText("Informar Dados Obra");
        chcInformarDadosObra.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcInformarDadosObraItemStateChanged(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // Outer grid: identifier label and field occupy the top rows, the checkbox sits on row 2
        // and the data panel on row 3.
        add(chcInformarDadosObra, gridBagConstraints);

        contatoLabel2.setText("Art");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Inner panel rows pair a label with its field below it: Art on rows 0–1, work code on
        // 2–3, property registration on 4–5, and work type on 8–9. Rows 6 and 7 hold nothing, so
        // GridBagLayout gives them no height.
        pnlDadosObra.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosObra.add(txtCodigoObra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosObra.add(txtArt, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        // The registry lookup spans 25 columns so its wide search component is not squeezed into
        // the single-column width of the text fields.
        pnlDadosObra.add(pnlCadastroNacionalObra, gridBagConstraints);

        contatoLabel41.setText("Codigo da obra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosObra.add(contatoLabel41, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosObra.add(txtInscricaoImobiliaria, gridBagConstraints);

        contatoLabel42.setText("Inscrição imobiliaria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosObra.add(contatoLabel42, gridBagConstraints);

        pnlEndereco.setBorder(BorderFactory.createTitledBorder("Endereço"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The address panel fills both directions with nonzero weights, so it is the only inner
        // component that grows when the panel is resized.
        pnlDadosObra.add(pnlEndereco, gridBagConstraints);

        contatoLabel3.setText("Tipo Obra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosObra.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosObra.add(cmbTipoObra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        // Row weights decide how extra height is shared: this row has 100 and the checkbox row
        // 0.1. Of, say, 1001 spare pixels, the data panel row gets about 1000.
        gridBagConstraints.weighty = 100.0;
        add(pnlDadosObra, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);
    }

    private void chcInformarDadosObraItemStateChanged(ItemEvent evt) {
    }

    public RpsDadosObra getDados() {
        // A cleared checkbox means no work data at all, so callers receive null rather than an
        // object with empty fields.
        if (chcInformarDadosObra.isSelected()) {
            RpsDadosObra vo = new RpsDadosObra();
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setCadastroNacionalObra((CadastroNacionalObra) pnlCadastroNacionalObra.getCurrentObject());
            vo.setArtObra(txtArt.getText());
            vo.setCodigoObra(txtCodigoObra.getText());
            // The address panel keeps its own current object, so the typed values must be copied
            // into it before it is read; skipping this returns the address as it was when last
            // shown.
            pnlEndereco.screenToCurrentObject();
            vo.setEnderecoObra((Endereco) pnlEndereco.getCurrentObject());
            // Inside this branch the checkbox is selected, so the stored flag is always the
            // selected value.
            vo.setInformarDadosObra(chcInformarDadosObra.isSelectedFlag());
            vo.setInscricaoImobiliaria(txtInscricaoImobiliaria.getText());
            EnumConstCodCadNacionalObraNFSeNac sel = (EnumConstCodCadNacionalObraNFSeNac) cmbTipoObra.getSelectedItem();
            // With no combo selection the work-type code is left unset instead of failing on a
            // null constant.
            if (sel != null) {
                vo.setTipoObraConstrucao(sel.getValue());
            }
            return vo;
        }
        return null;
    }

    public void showDados(RpsDadosObra vo) {
        // A null argument leaves every field as it was; nothing is cleared.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            chcInformarDadosObra.setSelectedFlag(vo.getInformarDadosObra());
            txtArt.setText(vo.getArtObra());
            txtCodigoObra.setText(vo.getCodigoObra());
            txtInscricaoImobiliaria.setText(vo.getInscricaoImobiliaria());
            // The stored code is mapped back to its constant through get. This only selects an
            // entry if afterShow has already loaded the constants into the combo.
            cmbTipoObra.setSelectedItem(EnumConstCodCadNacionalObraNFSeNac.get(vo.getTipoObraConstrucao()));
            pnlCadastroNacionalObra.setAndShowCurrentObject(vo.getCadastroNacionalObra());
            // Mirror of getDados: the address object is set first and only then painted, because
            // currentObjectToScreen draws whatever the panel currently holds.
            pnlEndereco.setCurrentObject(vo.getEnderecoObra());
            pnlEndereco.currentObjectToScreen();
        }
    }

    /**
     * Its selection decides whether getDados builds an object, and showDados restores it from the
     * stored flag.
     */
    private ContatoCheckBox chcInformarDadosObra;
    private ContatoComboBox cmbTipoObra;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel41;
    private ContatoLabel contatoLabel42;
    private AutoCompleteSearchEntityFrame pnlCadastroNacionalObra;
    private ContatoPanel pnlDadosObra;
    private EnderecoFrame pnlEndereco;
    private ContatoTextField txtArt;
    private ContatoTextField txtCodigoObra;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtInscricaoImobiliaria;

    public void afterShow() throws FrameDependenceException {
        // A DefaultComboBoxModel built from a non-empty array selects its first element. Calling
        // this after showDados therefore replaces the loaded work type with the first constant.
        cmbTipoObra.setModel(new DefaultComboBoxModel(EnumConstCodCadNacionalObraNFSeNac.values()));
        // The embedded address panel also implements afterShow and is given its turn here, since
        // it is not shown by the caller directly.
        pnlEndereco.afterShow();
    }
}
