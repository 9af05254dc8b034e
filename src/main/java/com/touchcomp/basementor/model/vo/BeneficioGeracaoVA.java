/*
 * Joins one FechamentoVAColaborador to one GeracaoArquivoVA as a row of table
 * BENEFICIO_GERACAO_VA, with a Short flag named desativar. Both links are lazy many-to-one, so
 * many rows can share the same GeracaoArquivoVA or the same FechamentoVAColaborador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "BENEFICIO_GERACAO_VA")
public class BeneficioGeracaoVA implements InterfaceVO, Serializable {

    /**
     * Sequence GEN_BENEFICIO_GERACAO_VA supplies one id per insert; the field is null until
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BENEFICIO_GERACAO_VA")
    @SequenceGenerator(name = "GEN_BENEFICIO_GERACAO_VA", sequenceName = "GEN_BENEFICIO_GERACAO_VA", allocationSize = 1)
    @Column(name = "ID_BENEFICIO_GERACAO_VA")
    private Long identificador;

    /**
     * Short flag; nothing here restricts its values or reacts to them.
     */
    private Short desativar;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FECHAMENTO")
    private FechamentoVAColaborador fechamento;

    /**
     * Foreign key ID_GERACAO_ARQUIVO_VA; loaded only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GERACAO_ARQUIVO_VA")
    private GeracaoArquivoVA geracaoArquivoVa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getDesativar() {
        return desativar;
    }

    public void setDesativar(Short desativar) {
        this.desativar = desativar;
    }

    public FechamentoVAColaborador getFechamento() {
        return fechamento;
    }

    public void setFechamento(FechamentoVAColaborador fechamento) {
        this.fechamento = fechamento;
    }

    public GeracaoArquivoVA getGeracaoArquivoVa() {
        return geracaoArquivoVa;
    }

    public void setGeracaoArquivoVa(GeracaoArquivoVA geracaoArquivoVa) {
        this.geracaoArquivoVa = geracaoArquivoVa;
    }

    /**
     * Same reference or same non-null id; an unsaved row equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BeneficioGeracaoVA) || identificador == null) {
            return false;
        }
        return identificador.equals(((BeneficioGeracaoVA) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
