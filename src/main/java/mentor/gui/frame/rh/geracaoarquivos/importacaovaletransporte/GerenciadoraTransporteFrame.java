/*
 * Edits a transport-manager record in a Swing form with a header panel, a description field, a
 * code field and an active checkbox stacked in one GridBagLayout column. currentObjectToScreen
 * copies the shared currentObject into the widgets. screenToCurrentObject builds a new
 * GerenciadoraTransporte from the widgets and replaces currentObject with it. isValidBeforeSave
 * checks currentObject rather than the widgets, so it sees what the user typed only after
 * screenToCurrentObject has run.
 */
package mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte;

import com.touchcomp.basementor.model.vo.GerenciadoraTransporte;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class GerenciadoraTransporteFrame extends BasePanel {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the update timestamp read in currentObjectToScreen and written back unchanged in
     * screenToCurrentObject, since no widget shows it.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtDescricao;

    public GerenciadoraTransporteFrame() {
        initComponents();
        // Widths are set after initComponents because the fields exist only once it has run.
        txtDescricao.setColuns(100);
        txtCodigo.setColuns(10);
    }

    private void initComponents() {
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtCodigo = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        chcAtivo = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // The header keeps the default RELATIVE grid position, which puts the first added
        // component at row 0; weightx 1.0 gives this column the spare horizontal space.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        // Equal minimum and preferred sizes of 100x25 keep the code field from shrinking when the
        // panel is narrow.
        txtCodigo.setMinimumSize(new Dimension(100, 25));
        txtCodigo.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 5 puts the field below its label at row 4 even though the field is added first,
        // because GridBagLayout places by gridy and not by add order; the empty rows 1 and 6 take
        // no height.
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        contatoLabel2.setText("Codigo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on the last row takes the spare vertical space, so the rows above stay
        // packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chcAtivo, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            GerenciadoraTransporte vo = (GerenciadoraTransporte) currentObject;
            // Only a positive identifier is pushed to the header, so for a null or 0 identifier
            // the header keeps whatever it already shows.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            this.dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            txtCodigo.setText(vo.getCodigo());
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built on every call instead of updating currentObject, so any entity
        // field not set below is left as the new instance has it.
        GerenciadoraTransporte vo = new GerenciadoraTransporte();
        // The identifier is copied only when it is positive; otherwise its setter is not called at
        // all.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setCodigo(txtCodigo.getText());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGerenciadoraTransporte();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        GerenciadoraTransporte vo = (GerenciadoraTransporte) currentObject;
        // Only a null or empty description blocks the save; a description made only of spaces
        // passes this check.
        if (vo.getDescricao() == null || vo.getDescricao().isEmpty()) {
            DialogsHelper.showError("Informe a Descrição");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // Runs after super.newAction, so a new record starts with the checkbox ticked and the base
        // action cannot reset it afterwards.
        chcAtivo.setSelected(true);
    }
}
