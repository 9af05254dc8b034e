/*
 * Maps a LIBER_NF_TERCEIROS_FINAN row holding a conferida code, two dates and lazy references to
 * an Empresa, a Usuario and a LiberacaoNFTerceiros. LiberacaoNFTerceiros reaches it through a
 * cascaded one-to-one, while this class points back through its own column, so the two links are
 * set independently. It has no version field, so concurrent updates are not checked, and equality
 * rests on the sequence identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "LIBER_NF_TERCEIROS_FINAN")
public class LiberacaoNFTerceirosFinanceiro implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_LIBER_NF_TERCEIROS_FINAN.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LIBER_NF_TERCEIROS_FINAN")
    @SequenceGenerator(name = "GEN_LIBER_NF_TERCEIROS_FINAN", sequenceName = "GEN_LIBER_NF_TERCEIROS_FINAN", allocationSize = 1)
    @Column(name = "ID_LIBER_NF_TERCEIROS_FINAN")
    private Long identificador;

    /**
     * Nullable Short; this class gives it no default or meaning.
     */
    private Short conferida;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE keeps only the day, so a time set here is lost on save; dataCadastro above
     * keeps the time.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLiberacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Back-reference in ID_LIBERACAO_NOTA, independent of
     * LiberacaoNFTerceiros.liberacaoFinanceira; set both for the rows to point at each other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LIBERACAO_NOTA")
    private LiberacaoNFTerceiros liberacaoNota;

    /**
     * Lazy and not cascaded; the Usuario must already exist when this row is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getConferida() {
        return conferida;
    }

    public void setConferida(Short conferida) {
        this.conferida = conferida;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataLiberacao() {
        return dataLiberacao;
    }

    public void setDataLiberacao(Date dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public LiberacaoNFTerceiros getLiberacaoNota() {
        return liberacaoNota;
    }

    public void setLiberacaoNota(LiberacaoNFTerceiros liberacaoNota) {
        this.liberacaoNota = liberacaoNota;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances (null id) equal nothing but themselves.
        if (!(obj instanceof LiberacaoNFTerceirosFinanceiro) || identificador == null) {
            return false;
        }
        return identificador.equals(((LiberacaoNFTerceirosFinanceiro) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for an unsaved instance; the value changes once the sequence id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
