/*
 * Presents ClienteFinanceiroSocioAutorizado rows as seven editable columns and writes each edit
 * back onto the row object. Entering a CPF/CNPJ starts a search for stored records with the same
 * value. If any are found, a question dialog lists their clients, and the answer decides whether
 * the value is kept or cleared. The other columns are plain casts, and the administrative flag is
 * held as a short 1 or 0.
 */
package mentor.gui.frame.pessoas.cliente.model;

import com.touchcomp.basementor.model.vo.ClienteFinanceiroSocioAutorizado;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.tools.DateUtil;

public class SocioAutorizadoTableModel extends StandardTableModel {
 
    /**
     * Shared logger used when the duplicate search fails.
     */
    private static final TLogger logger = TLogger.get(SocioAutorizadoTableModel.class);
    public SocioAutorizadoTableModel(List objects) {
        super(objects);
    }
    
        @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ClienteFinanceiroSocioAutorizado vo = (ClienteFinanceiroSocioAutorizado) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNomeSocio();
            case 1:
                return vo.getCnpjCpf();
            case 2:
                return vo.getUf();
            case 3:
                return vo.getDataAutorizacao();
            case 4:
                return vo.getTelefone();
            case 5:
                return vo.getPercCapital();
            case 6:
                // Only an administrativo of exactly 1 shows checked; 0 or any other code shows
                // unchecked.
                if (vo.getAdministrativo().equals((short) 1)){
                    return Boolean.TRUE;
                } else {
                    return Boolean.FALSE;
                }
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ClienteFinanceiroSocioAutorizado vo = (ClienteFinanceiroSocioAutorizado) getObjects().get(row);
        switch (column) {
            case 0:
                vo.setNomeSocio((String) aValue);
                break;
            case 1:
                // Null or empty text skips the duplicate search and leaves the stored CPF/CNPJ
                // unchanged.
                if (aValue != null){
                    if (!((String) aValue).isEmpty()){
                        String msg = isValidSocioComMesmoCNPJ(aValue);
                        // The search returns one "\n<id> - <client>" line per match, so a
                        // non-empty result means at least one stored record shares the value.
                        if (msg != null && !msg.isEmpty()){
                            Integer op = DialogsHelper.showQuestion("O Cliente" + msg + ".\n Já possui Sócios/Autorizados cadastrados com o CNPJ/CPF digitado.\n Deseja continuar?");
                            // Only an answer of 0 keeps the typed value. Any other answer sets the
                            // field to null rather than restoring the previous value.
                            if (op.equals(0)){
                                vo.setCnpjCpf((String) aValue);
                            }  else {
                                vo.setCnpjCpf(null);
                            }
                        } else {
                            vo.setCnpjCpf((String) aValue);
                        }
                    } 
                }
                break;
            case 2:
                vo.setUf((String) aValue);
                break;
            case 3:
                // Date edits arrive as text and are parsed by DateUtil.strToDate.
                vo.setDataAutorizacao(DateUtil.strToDate((String) aValue));
                break;
            case 4:
                vo.setTelefone((String) aValue);
                break;
            case 5:
                // The value must already be a Double; the capital share is stored as given.
                vo.setPercCapital((Double) aValue);
                break;
            case 6:
                // Unboxing requires a non-null Boolean; true stores 1 and false stores 0.
                boolean valor = ((Boolean) aValue);
                if (valor){
                    vo.setAdministrativo((short)1);
                } else {
                    vo.setAdministrativo((short)0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns a text list of clients, not a flag. It queries ClienteFinanceiroSocioAutorizado
     * records with an equal cnpjCpf, with no filter by client or row, and appends one line per
     * match built from the client identifier and its toString. No match gives an empty string. An
     * ExceptionService is logged and also yields an empty string, so the caller then accepts the
     * value without asking.
     */
    private String isValidSocioComMesmoCNPJ(Object aValue) {
        try {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOClienteFinanceiroSocioAutorizado().getVOClass());
            bc.and().equal("cnpjCpf", (String) aValue);
            List<ClienteFinanceiroSocioAutorizado> socios = Service.executeSearch(bc);
            String cliente = "";
            
            if (socios != null && !socios.isEmpty()){
                for (ClienteFinanceiroSocioAutorizado s : socios){
                    cliente += "\n" + s.getFichaFinanceira().getCliente().getIdentificador() + " - " + s.getFichaFinanceira().getCliente().toString();
                }
            }
            return cliente;
        } catch (ExceptionService ex) {
            logger.error(ex, ex.getCause());
            return "";
        }
    }
 
}
