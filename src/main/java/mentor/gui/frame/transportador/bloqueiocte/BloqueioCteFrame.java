/*
 * Edits a BloqueioCTe record that ties one Cte to a user and an observation, inside the BasePanel
 * framework. currentObjectToScreen and screenToCurrentObject move data between the record and the
 * screen. Three fields, cte, usuario and dataAtualizacao, hold values that no text field supplies:
 * the CTe comes only from the search button, the user is the logged user set in newAction, and the
 * update timestamp is carried over unchanged. clearScreen empties those fields, and
 * isValidBeforeSave checks the record in currentObject for a CTe and an observation.
 */
package mentor.gui.frame.transportador.bloqueiocte;

import com.touchcomp.basementor.model.vo.BloqueioCTe;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class BloqueioCteFrame extends BasePanel {

    /**
     * Kept only so the value survives a round trip: currentObjectToScreen stores it and
     * screenToCurrentObject writes it back, since no control shows or edits it.
     */
    private Timestamp dataAtualizacao;
    /**
     * This is the source of the saved user. txtUsuario only displays its toString, and its text is
     * never read back into the record.
     */
    private Usuario usuario;
    /**
     * This is the source of the saved CTe. txtSerie and txtNrCte only display it, and
     * screenToCurrentObject never reads them, so typing a series or number does not change which
     * CTe is saved.
     */
    private Cte cte;
    private ContatoSearchButton btnPesquisarCte;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoLabel lblCte;
    private ContatoLabel lblSerie;
    private DataCadastroTextField txtDataCadastro;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtNrCte;
    private ContatoTextField txtObservacao;
    private ContatoTextField txtSerie;
    private ContatoTextField txtUsuario;

    public BloqueioCteFrame() {
        initComponents();
        txtObservacao.setColuns(300);
        // The user text is derived from usuario and ignored on save, so it is made read-only.
        txtUsuario.setReadOnly();
    }

    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtUsuario = new ContatoTextField();
        txtObservacao = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        lblCte = new ContatoLabel();
        btnPesquisarCte = new ContatoSearchButton();
        txtNrCte = new ContatoLongTextField();
        lblSerie = new ContatoLabel();
        txtSerie = new ContatoTextField();

        // The main grid uses column 0 except for the date at gridx 2. Rows 0 and 1 hold the
        // identifier label and field, rows 2 and 3 the user, row 4 the CTe panel, and rows 6 and 7
        // the observation. The observation field's weighty 0.1 takes the spare height.
        setLayout(new GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        // Placed in the row above the identifier field.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Usuário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtUsuario.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(txtUsuario, gridBagConstraints);

        txtObservacao.setText("contatoTextField2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(txtObservacao, gridBagConstraints);

        // Inside the CTe panel the labels sit on gridy 2 and the inputs on gridy 3, with series in
        // column 0, number in column 1 and the search button in column 2.
        lblCte.setText("Número CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblCte, gridBagConstraints);

        btnPesquisarCte.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarCteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(btnPesquisarCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNrCte, gridBagConstraints);

        lblSerie.setText("Série CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblSerie, gridBagConstraints);

        txtSerie.setMinimumSize(new Dimension(70, 18));
        txtSerie.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtSerie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    private void btnPesquisarCteActionPerformed(ActionEvent evt) {
        pesquisarCte();
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the screen untouched. Otherwise usuario and cte are assigned
        // before their fill helpers run, because both helpers read those fields rather than vo.
        BloqueioCTe vo = (BloqueioCTe) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtObservacao.setText(vo.getObservacao());
            usuario = vo.getUsuario();
            preencheUsuario();
            cte = vo.getCte();
            preencherCte();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh BloqueioCTe is built each time rather than updating the loaded one, so only the
        // properties set here are carried. The identifier, date and observation come from the
        // screen, and the rest from the fields above.
        BloqueioCTe vo = new BloqueioCTe();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setObservacao(txtObservacao.getText());
        vo.setUsuario(usuario);
        vo.setCte(cte);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOBloqueioCte();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the observation, the one free-text value the record takes.
        txtObservacao.requestFocus();
    }

    private void pesquisarCte() {
        // A cancelled search keeps the CTe chosen before, along with its series and number.
        Cte found = (Cte) FinderFrame.findOne(DAOFactory.getInstance().getCteDAO());
        if (found != null) {
            cte = found;
        }
        // This runs even after a cancelled search. If cte is still null, preencherCte leaves both
        // fields as they are.
        preencherCte();
    }

    private void preencherCte() {
        // A null cte leaves the series and number fields untouched rather than blanking them.
        if (cte != null) {
            txtSerie.setText(cte.getSerie());
            txtNrCte.setLong(cte.getNumero());
        }
    }

    @Override
    public void clearScreen() {
        // The non-screen fields are reset after the base clear, so a later screenToCurrentObject
        // cannot reuse the previous record's CTe, user or update time.
        super.clearScreen();
        cte = null;
        usuario = null;
        dataAtualizacao = null;
    }

    @Override
    public void newAction() throws ExceptionService {
        // The logged user is assigned after the base action and shown at once through
        // preencheUsuario.
        super.newAction();
        usuario = StaticObjects.getUsuario();
        preencheUsuario();
    }

    private void preencheUsuario() {
        // A null user leaves the field's current text in place.
        if (usuario != null) {
            txtUsuario.setText(usuario.toString());
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in order and stop at the first failure: CTe first, then observation. For
        // example, if a record has a CTe but validateRequired rejects its observation, the
        // observation message shows, that field gets focus and false is returned. If both pass, b
        // is true when it reaches the final return.
        boolean b = false;
        // Reads currentObject as a BloqueioCTe, such as the one screenToCurrentObject builds, so
        // it must hold that type.
        BloqueioCTe vo = (BloqueioCTe) currentObject;
        b = TextValidation.validateRequired(vo.getCte());
        if (!b) {
            DialogsHelper.showError("Informe o CTE");
            return false;
        }
        b = TextValidation.validateRequired(vo.getObservacao());
        if (!b) {
            DialogsHelper.showError("Informe a observação para bloqueio deste cte.");
            txtObservacao.requestFocus();
            return false;
        }
        return b;
    }

    @Override
    public void initializeObject(Object o) {
        // Delegates to the inherited three-argument overload, passing this panel's DAO.
        initializeObject(getDAO(), o, 1);
    }
}
