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
@Table(name = "FORMA_LANCA_CNAB_PAGAMENTO")
public class FormaLancamentoCnabPagamento implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert draw one value from GEN_FORMA_LANCA_CNAB_PAGAMENTO.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FORMA_LANCA_CNAB_PAGAMENTO")
    @SequenceGenerator(name = "GEN_FORMA_LANCA_CNAB_PAGAMENTO", sequenceName = "GEN_FORMA_LANCA_CNAB_PAGAMENTO", allocationSize = 1)
    @Column(name = "ID_FORMA_LANCA_CNAB_PAGAMENTO")
    private Long identificador;

    /**
     * Column lengths of 100 here and 250 for descricao shape the generated schema; the setters do
     * not enforce them.
     */
    @Column(length = 100)
    private String codigo;

    @Column(length = 250)
    private String descricao;

    /**
     * Nullable boxed Short; unboxing an unset value throws NullPointerException.
     */
    private Short padrao;

    /**
     * Owning side of the link to TipoServicoCnabPagamento, loaded lazily when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_SERVICO")
    private TipoServicoCnabPagamento tipoServico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getPadrao() {
        return padrao;
    }

    public void setPadrao(Short padrao) {
        this.padrao = padrao;
    }

    public TipoServicoCnabPagamento getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(TipoServicoCnabPagamento tipoServico) {
        this.tipoServico = tipoServico;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance, with a null id, equals only itself.
        if (!(obj instanceof FormaLancamentoCnabPagamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((FormaLancamentoCnabPagamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A missing descricao makes this return null.
        return descricao;
    }
}
