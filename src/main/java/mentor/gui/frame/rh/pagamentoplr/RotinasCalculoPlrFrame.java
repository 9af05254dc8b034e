/*
 * Edit screen for a PLR calculation routine record. It holds an area chosen from a combo, a
 * period, and four decimal figures labelled billing, quality, kept order and production. BasePanel
 * callbacks move data both ways: currentObjectToScreen copies a RotinasCalculoPlr from
 * currentObject into the widgets, and screenToCurrentObject builds a fresh one from them and
 * stores it back. afterShow fills the area combo with every PlrParametrizacaoArea the DAO finds,
 * and a record's area can only show as selected once that list is loaded. getDAO names the DAO for
 * this record type.
 */
package mentor.gui.frame.rh.pagamentoplr;

import com.touchcomp.basementor.model.vo.PlrParametrizacaoArea;
import com.touchcomp.basementor.model.vo.RotinasCalculoPlr;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPeriodTextField;

import java.sql.Timestamp;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class RotinasCalculoPlrFrame extends mentor.gui.frame.BasePanel {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Keeps the loaded record's update timestamp, which has no widget, so screenToCurrentObject
     * can write back the value currentObjectToScreen read. It is null until a record has been
     * shown.
     */
    private Timestamp dataAtualizacao;
    private ContatoComboBox cmbArea;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoDoubleTextField txtFaturamento;
    private ContatoDoubleTextField txtOrdem;
    private ContatoPeriodTextField txtPeriodo;
    private ContatoDoubleTextField txtProducao;
    private ContatoDoubleTextField txtQualidade;

    public RotinasCalculoPlrFrame() {
        initComponents();
    }

    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        cmbArea = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        contatoLabel3 = new ContatoLabel();
        txtFaturamento = new ContatoDoubleTextField();
        txtQualidade = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        txtOrdem = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtProducao = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        // One constraints variable is reused, but a new GridBagConstraints is assigned before each
        // add so settings from one widget never carry into the next.
        java.awt.GridBagConstraints gridBagConstraints;

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The header spans eight columns across row 0, above the rest of the form.
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Area Selecionada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbArea, gridBagConstraints);

        contatoLabel2.setText("Periodo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        contatoLabel3.setText("Faturamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // The four labels sit on row 5 in columns 0 to 3, and their fields sit below on row 6,
        // each two rows tall.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtFaturamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtQualidade, gridBagConstraints);

        contatoLabel4.setText("Qualidade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtOrdem, gridBagConstraints);

        contatoLabel5.setText("Ordem Mantida");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // Only the production field has weights of 1.0, so it takes all spare width and height and
        // the form stays packed toward the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtProducao, gridBagConstraints);

        contatoLabel6.setText("Produção");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the widgets keep whatever they already show.
        if (currentObject != null) {
            RotinasCalculoPlr vo = (RotinasCalculoPlr) currentObject;

            // The header identifier is set only for a positive id; a null or non-positive one
            // leaves the header's value untouched.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());

            dataAtualizacao = vo.getDataAtualizacao();
            // The area shows as selected only if it matches an item already in the combo, which
            // afterShow loads.
            cmbArea.setSelectedItem(vo.getArea());
            txtFaturamento.setDouble(vo.getFaturamento());
            txtProducao.setDouble(vo.getProducao());
            txtQualidade.setDouble(vo.getQualidade());
            txtOrdem.setDouble(vo.getOrdem());
            // The period is loaded with setPeriod, but screenToCurrentObject reads back
            // getFinalDate, so the period's final date is what goes into the record.
            txtPeriodo.setPeriod(vo.getPeriodo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new record instead of editing the loaded one, so any property not copied below
        // is left at the new object's default.
        RotinasCalculoPlr vo = new RotinasCalculoPlr();

        // Mirrors currentObjectToScreen: the identifier is copied only when the header holds a
        // positive value, otherwise it stays unset.
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }

        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());

        vo.setDataAtualizacao(dataAtualizacao);
        // The selected combo item is cast to PlrParametrizacaoArea; with nothing selected the area
        // is null.
        vo.setArea((PlrParametrizacaoArea) cmbArea.getSelectedItem());
        vo.setFaturamento(txtFaturamento.getDouble());
        vo.setOrdem(txtOrdem.getDouble());
        vo.setProducao(txtProducao.getDouble());
        vo.setQualidade(txtQualidade.getDouble());
        vo.setPeriodo(txtPeriodo.getFinalDate());

        // Replaces currentObject, the same field currentObjectToScreen reads from.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the DAO for RotinasCalculoPlr records from the shared DAO factory.
        return CoreDAOFactory.getInstance().getDAORotinasCalculoPlr();
    }

    @Override
    public void getFirstFocus() {
        // Puts the cursor in the area combo first, the first field after the header.
        cmbArea.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection lista = null;

            // Loads every area through simpleFindAll and installs a new combo model on each call
            // to afterShow, which discards any earlier selection.
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOPlrParametrizacaoArea());
            cmbArea.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            // On failure the error is logged and reported so the panel is not used without areas.
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Areas. " + ex.getMessage());
        }

    }
}
