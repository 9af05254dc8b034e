/*
 * Maps CODIGO_RECEITA_OBRIG_FISCAL rows: a sequence-generated key, a code text of up to 100
 * characters, an optional UnidadeFederativa and a Short tipoApuracao. Equality and hashing use
 * only the key, while toString shows the code, so identity and display follow different fields.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CODIGO_RECEITA_OBRIG_FISCAL")
public class CodigoReceitaObrigacaoFiscal implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CODIGO_RECEITA_OBRIG_FISCAL")
    @SequenceGenerator(name = "GEN_CODIGO_RECEITA_OBRIG_FISCAL", sequenceName = "GEN_CODIGO_RECEITA_OBRIG_FISCAL", allocationSize = 1)
    @Column(name = "ID_CODIGO_RECEITA_OBRIG_FISCAL")
    private Long identificador;

    @Column(length = 100)
    private String codigo;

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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Ids 7 and 7 compare equal even when their codigo values differ. A null id on this side
        // gives false unless obj is this same reference.
        if (!(obj instanceof CodigoReceitaObrigacaoFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((CodigoReceitaObrigacaoFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns codigo as stored, so an instance with no code yields null here, and string
        // concatenation then prints "null".
        return codigo;
    }

    /**
     * No fetch type is given, so the JPA default for many-to-one, EAGER, applies, and loading this
     * row also loads its UnidadeFederativa.
     */
    @ManyToOne
    @JoinColumn(name = "ID_UF")
    private UnidadeFederativa uf;

    private Short tipoApuracao;

    public UnidadeFederativa getUf() {
        return uf;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }

    public Short getTipoApuracao() {
        return tipoApuracao;
    }

    public void setTipoApuracao(Short tipoApuracao) {
        this.tipoApuracao = tipoApuracao;
    }
}
