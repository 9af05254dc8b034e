package mentor.utilities.report;

/**
 * Plain holder for a key, an origin code and an export flag, with no validation.
 */
public class ExporterDataOrigin {
    
    private String chave;
    private Integer origem;
    private Boolean export;

    /**
     * @return the chave
     */
    public String getChave() {
        return chave;
    }

    /**
     * @param chave the chave to set
     */
    public void setChave(String chave) {
        this.chave = chave;
    }

    /**
     * @return the origem
     */
    public Integer getOrigem() {
        return origem;
    }

    /**
     * @param origem the origem to set
     */
    public void setOrigem(Integer origem) {
        this.origem = origem;
    }

    /**
     * @return the export
     */
    public Boolean getExport() {
        return export;
    }

    /**
     * @param export the export to set
     */
    public void setExport(Boolean export) {
        this.export = export;
    }
}
