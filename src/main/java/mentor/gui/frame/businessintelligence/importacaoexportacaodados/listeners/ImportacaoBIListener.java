package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.Date;
import java.util.List;

import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

/**
 * Base class for spreadsheet import handlers: the import parameters, hooks run before and during
 * the save, cell conversion and a shared error buffer.
 */
public abstract class ImportacaoBIListener {

    private StringBuilder erros = new StringBuilder();
    private boolean autoBreak = true;

    public abstract void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI;

    public abstract void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI;

    public abstract List<ParametroImportacao> getParametrosImportacao();

    /**
     * Keys are compared ignoring case; returns the first match, or null when the key is absent.
     */
    public ParametroImportacao getParametroImportacao(List<ParametroImportacao> parametros, String key) {
        ParametroImportacao p = null;
        for (ParametroImportacao aux : parametros) {
            if (aux.getKey().equalsIgnoreCase(key)) {
                p = aux;
                break;
            }
        }
        return p;
    }

    /**
     * With autoBreak off, consecutive messages are appended with no separator.
     */
    protected void addError(String newError) {
        getErros().append(newError);

        if (isAutoBreak()) {
            getErros().append("\n");
        }
    }

    protected boolean hasErrors() {
        return erros.length() > 0;
    }

    /**
     * Converts a cell value to the requested type. Numbers are narrowed, so 2.9 becomes 2 as a
     * Long and 70000 wraps as a Short. Any other value is parsed from its text. Every failure,
     * including the one thrown below, becomes an ExceptionService naming the field in msg.
     */
    @SuppressWarnings("unchecked")
    protected <T> T tryToConvert(Object obj, Class<T> aClass, String msg) throws ExceptionService {
        return (T) converter(obj, aClass, msg);
    }

    private Object converter(Object obj, Class aClass, String msg) throws ExceptionService {
        try {
            if (obj == null) {
                return null;
            } else if (aClass.equals(Long.class)) {
                if (obj instanceof Number) {
                    return ((Number) obj).longValue();
                }
                return new Long(obj.toString());
            } else if (aClass.equals(Integer.class)) {
                if (obj instanceof Number) {
                    return ((Number) obj).intValue();
                }
                return new Integer(obj.toString());
            } else if (aClass.equals(Short.class)) {
                if (obj instanceof Number) {
                    return ((Number) obj).shortValue();
                }
                return new Short(obj.toString());
            } else if (aClass.equals(Double.class)) {
                if (obj instanceof Number) {
                    return ((Number) obj).doubleValue();
                }
                return new Double(obj.toString());
            } else if (aClass.equals(Float.class)) {
                if (obj instanceof Number) {
                    return ((Number) obj).floatValue();
                }
                return new Float(obj.toString());
            } else if (aClass.equals(Date.class)) {
                if (obj instanceof Date) {
                    return obj;
                }
                // Text cells (formatted Excel, XML) carry the date as dd/MM/yyyy; blank text is no date.
                if (obj.toString().trim().isEmpty()) {
                    return null;
                }
                Date data = DateUtil.strToDate(obj.toString().trim());
                if (data != null) {
                    return data;
                }
                throw new ExceptionService("Erro ao ler campo: " + msg + "\n\nCausa: Tipo de campo não é data. " + obj + " : " + obj.getClass().getCanonicalName());
            } else if (aClass.equals(String.class)) {
                return obj != null ? obj.toString() : null;
            }
            // For unlisted target types a String cell passes through unconverted.
            if (obj instanceof String) {
                return obj;
            }
            throw new ExceptionService("Erro ao ler campo: " + msg + "\n\nCausa: Tipo de campo não é primitivo e não é string. " + obj + " : " + obj.getClass().getCanonicalName());
        } catch (Throwable t) {
            throw new ExceptionService("Erro ao ler campo: " + msg + "\n\nCausa: " + t.getMessage());
        }
    }

    public StringBuilder getErros() {
        return erros;
    }

    public void setErros(StringBuilder erros) {
        this.erros = erros;
    }

    public boolean isAutoBreak() {
        return autoBreak;
    }

    public void setAutoBreak(boolean autoBreak) {
        this.autoBreak = autoBreak;
    }

    public boolean validate(Object value) {
        return validate(value, null);
    }

    public boolean validate(Object value, String msg) {
        boolean ret = TextValidation.validateRequired(value);
        if ((!ret) && (msg != null)) {
            addError(msg);
        }
        return ret;
    }

    public boolean validate(Number value) {
        return validate(value, null);
    }

    /**
     * A number counts as valid only when it is positive, so zero and negative values add the
     * error.
     */
    public boolean validate(Number value, String msg) {
        boolean ret = (value != null) && (value.doubleValue() > 0);
        if ((!ret) && (msg != null)) {
            addError(msg);
        }
        return ret;
    }

    public <T> T getBean(Class<T> beanClass) {
        return ConfApplicationContext.getBean(beanClass);
    }

    /**
     * The CPF/CNPJ as stored: cleaned, then padded with zeros to 14 (CNPJ) when longer than 11
     * characters and to 11 (CPF) otherwise. For example, "123456789" becomes "00123456789" and
     * "1234567000199" becomes "01234567000199"; null stays null.
     */
    protected String getDocumentoNormalizado(String cpfCnpj) {
        String documento = ClearUtil.refina(cpfCnpj);
        if (documento != null) {
            documento = ToolString.completaZeros(documento, documento.length() > 11 ? 14 : 11, true);
        }
        return documento;
    }
}
