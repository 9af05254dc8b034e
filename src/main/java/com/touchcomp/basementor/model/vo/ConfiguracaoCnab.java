/*
 * Maps one row of CONFIGURACAO_CNAB as a JPA entity that links an InstituicaoValores to a TipoCnab
 * and stores a numeric tipoNumeroTitulo setting. Identity rests only on the sequence-generated
 * identificador, which equals, hashCode and toString all read.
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
@Table(name = "CONFIGURACAO_CNAB")
public class ConfiguracaoCnab implements InterfaceVO, Serializable {

    /**
     * The id comes from the GEN_CONFIGURACAO_CNAB sequence; allocationSize 1 means one sequence
     * call per insert, with no block of ids cached in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONFIGURACAO_CNAB")
    @SequenceGenerator(name = "GEN_CONFIGURACAO_CNAB", sequenceName = "GEN_CONFIGURACAO_CNAB", allocationSize = 1)
    @Column(name = "ID_CONFIGURACAO_CNAB")
    private Long identificador;

    /**
     * Lazy, so the provider may hold a proxy here that loads on first access and needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INSTITUICAO_VALORES")
    private InstituicaoValores instituicaoValores;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CNAB")
    private TipoCnab tipoCnab;

    private Short tipoNumeroTitulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public InstituicaoValores getInstituicaoValores() {
        return instituicaoValores;
    }

    public void setInstituicaoValores(InstituicaoValores instituicaoValores) {
        this.instituicaoValores = instituicaoValores;
    }

    public TipoCnab getTipoCnab() {
        return tipoCnab;
    }

    public void setTipoCnab(TipoCnab tipoCnab) {
        this.tipoCnab = tipoCnab;
    }

    public Short getTipoNumeroTitulo() {
        return tipoNumeroTitulo;
    }

    public void setTipoNumeroTitulo(Short tipoNumeroTitulo) {
        this.tipoNumeroTitulo = tipoNumeroTitulo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved object (null identificador) equals only itself, through the reference check
        // above. A saved one equals any ConfiguracaoCnab with the same id; instanceof and the
        // getter let proxies match too.
        if (!(obj instanceof ConfiguracaoCnab) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfiguracaoCnab) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while identificador is null and the Long's hash afterwards, so the value changes
        // once the row is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the text "null" for an object not yet saved.
        return String.valueOf(identificador);
    }
}
