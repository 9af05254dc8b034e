/*
 * Holds a version code and URL, plus an optional description, beta flag and update date. These
 * stay null until their setters are called, since the constructor stores only the code and URL.
 */
package mentor.gui.frame.framework.aboutmentor;

import java.util.Date;

public class VersaoURL {
    
    private Integer codigoVersao;
    
    private String url;
    
    private String descricaoVersao;
    
    /**
     * Boxed, so it reads as null while unset rather than false.
     */
    private Boolean beta;
    
    private Date dataAtualizacao;
    
    public VersaoURL(Integer codigoVersao, Integer subCodigoVersao, String url) {
        this.codigoVersao = codigoVersao;
        this.url = url;
    }

    public Integer getCodigoVersao() {
        return codigoVersao;
    }

    public void setCodigoVersao(Integer codigoVersao) {
        this.codigoVersao = codigoVersao;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Shows only the code, so 42 prints as "Versao: 42" and a null code as "Versao: null".
     */
    @Override
    public String toString() {
        return "Versao: " + codigoVersao;
    }

    public String getDescricaoVersao() {
        return descricaoVersao;
    }

    public void setDescricaoVersao(String descricaoVersao) {
        this.descricaoVersao = descricaoVersao;
    }

    public Boolean getBeta() {
        return beta;
    }

    public void setBeta(Boolean beta) {
        this.beta = beta;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }
       
}
