/*
 * Edit panel for a ClassificacaoOrdemCompra record, holding a standard header, a description field
 * and an active checkbox. currentObjectToScreen fills the widgets from currentObject, and
 * screenToCurrentObject builds a new object from the widgets and puts it in currentObject.
 * isValidBeforeSave reads currentObject, so it sees what is on screen only after
 * screenToCurrentObject has run. The dataAtualizacao field carries the update timestamp from load
 * to rebuild, since no widget shows it.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.classificacaoordemcompra;

import com.touchcomp.basementor.model.vo.ClassificacaoOrdemCompra;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.sql.Timestamp;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class ClassificacaoOrdemCompraFrame extends BasePanel {

    private static final TLogger logger = TLogger.get(ClassificacaoOrdemCompraFrame.class);

    /**
     * Has no widget: set when loading and copied back unchanged when rebuilding, so the stored
     * update timestamp survives an edit.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chcAtivo;
    private ContatoLabel lblDescricao;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoTextField txtDescricao;

    public ClassificacaoOrdemCompraFrame() {
        initComponents();
        // A new panel starts as active; loading a record replaces this with the record's flag.
        chcAtivo.setSelected(true);
    }

    /**
     * Grid: header on row 0 across both columns, label on row 2 and text field on row 3 in column
     * 0, checkbox in column 1 across rows 2 and 3. weighty on the text field and weightx on the
     * checkbox take up the spare space, which keeps the rest pinned top-left.
     */
    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        chcAtivo = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        // Min, preferred and max are all 400x25, so the layout keeps the field at that size.
        txtDescricao.setMaximumSize(new java.awt.Dimension(400, 25));
        txtDescricao.setMinimumSize(new java.awt.Dimension(400, 25));
        txtDescricao.setPreferredSize(new java.awt.Dimension(400, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(25, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(39, 27, 0, 0);
        add(chcAtivo, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ClassificacaoOrdemCompra vo = (ClassificacaoOrdemCompra) currentObject;
            // A null or non-positive id is not sent to the header, which then keeps whatever id it
            // already shows.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh object each time, so only the header values, the kept timestamp, the
        // description and the active flag end up in currentObject.
        ClassificacaoOrdemCompra vo = new ClassificacaoOrdemCompra();
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setAtivo(chcAtivo.isSelectedFlag());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOClassificacaoOrdemCompra();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // An empty description such as "" is rejected; a blank one such as "  " passes, because
        // isEmpty only checks length.
        ClassificacaoOrdemCompra vo = (ClassificacaoOrdemCompra) currentObject;
        if ((vo.getDescricao() == null) || (vo.getDescricao().isEmpty())) {
            DialogsHelper.showError("Primeiro informe a descrição!");
            return false;
        }
        return true;
    }
}
