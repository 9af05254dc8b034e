/*
 * Edits a rental contract group through the BasePanel framework, which moves data between the
 * identifier, company and description widgets and a GrupoContrLocacao. currentObjectToScreen
 * copies a loaded record onto the widgets and keeps its update timestamp and contract list in
 * fields that no widget shows. screenToCurrentObject builds a fresh record from the widgets plus
 * those two kept values. Either clearScreen or currentObjectToScreen must run before
 * screenToCurrentObject, because its contract loop needs a non-null list. Saving and loading go
 * through the DAO returned by getDAO.
 */
package mentor.gui.frame.locacao.grupocontratolocacao;

import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.GrupoContrLocacao;

import java.sql.Timestamp;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class GrupoContratoLocacaoFrame extends mentor.gui.frame.BasePanel {

    /**
     * Update timestamp of the loaded record, held here because no widget shows it, so a save
     * writes back the value that was read.
     */
    private Timestamp dataAtualizacao;
    /**
     * Contracts of the loaded group; not displayed, but carried into every record that
     * screenToCurrentObject builds.
     */
    private java.util.List<ContratoLocacao> contratos;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoTextField txtDescricao;
    private mentor.gui.components.swing.EmpresaTextField txtEmpresa;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;

    public GrupoContratoLocacaoFrame() {
        initComponents();
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();

        setLayout(new java.awt.GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // The description field fills row 3 across 10 grid columns and is the only component given
        // weights, so it takes the panel's spare width and height.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        add(txtEmpresa, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        GrupoContrLocacao vo = (GrupoContrLocacao) currentObject;
        // With no current object the widgets and hidden fields keep whatever they held before.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();
            contratos = vo.getContratoLocacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object replaces the loaded one rather than being updated in place, so the
        // identifier, kept timestamp and contracts are what link it to the stored record.
        GrupoContrLocacao vo = new GrupoContrLocacao();
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setContratoLocacao(getContratos(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoContrLocacao();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Runs after the superclass reset so the hidden state also starts empty: no timestamp and
        // an empty, non-null contract list for a new group.
        dataAtualizacao = null;
        contratos = new java.util.ArrayList<ContratoLocacao>();
    }

    /**
     * Points every contract back at the newly built group, since the object loaded earlier has
     * been replaced, and returns that same list rather than a copy.
     */
    private java.util.List<ContratoLocacao> getContratos(GrupoContrLocacao vo) {
        for (ContratoLocacao c : contratos) {
            c.setGrupoContrLocacao(vo);
        }
        return contratos;
    }

}
