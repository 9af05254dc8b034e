/*
 * Holds, per row of MANUT_MOV_FOLHA_FINALIZADO, lazy links to a MovimentoFolha, a
 * TipoAlteracaoMovimentoFolha, a Usuario and an Empresa. It also holds a large text motivo and two
 * Double amounts, baseFgts and valorFgts. Writes are guarded by a version timestamp, and identity
 * rests on the generated id alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "MANUT_MOV_FOLHA_FINALIZADO")
public class ManutencaoMovFolhaFinalizado implements InterfaceVO, Serializable {

    /**
     * Because allocationSize is 1, the sequence is read one value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MANUT_MOV_FOLHA_FINALIZADO")
    @SequenceGenerator(name = "GEN_MANUT_MOV_FOLHA_FINALIZADO", sequenceName = "GEN_MANUT_MOV_FOLHA_FINALIZADO", allocationSize = 1)
    @Column(name = "ID_MANUT_MOV_FOLHA_FINALIZADO")
    private Long identificador;

    /**
     * A nullable Double mapped by field name. Neither FGTS field is computed here, so whatever a
     * caller sets is stored unchanged.
     */
    private Double baseFgts;

    /**
     * The provider checks this value on every update and refreshes it afterward. A save made from
     * a copy whose timestamp is older than the stored one is rejected rather than applied.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Lob
    private String motivo;

    /**
     * This link and the ones below are fetched lazily, so the referenced row is read on first
     * access through its getter and not when this row loads.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_FOLHA")
    private MovimentoFolha movimentoFolha;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_ALTERACAO")
    private TipoAlteracaoMovimentoFolha tipoAlteracao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    private Double valorFgts;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getBaseFgts() {
        return baseFgts;
    }

    public void setBaseFgts(Double baseFgts) {
        this.baseFgts = baseFgts;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public MovimentoFolha getMovimentoFolha() {
        return movimentoFolha;
    }

    public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    public TipoAlteracaoMovimentoFolha getTipoAlteracao() {
        return tipoAlteracao;
    }

    public void setTipoAlteracao(TipoAlteracaoMovimentoFolha tipoAlteracao) {
        this.tipoAlteracao = tipoAlteracao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Double getValorFgts() {
        return valorFgts;
    }

    public void setValorFgts(Double valorFgts) {
        this.valorFgts = valorFgts;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance, with a null id, is equal only to itself, through the reference
        // check above.
        if (!(obj instanceof ManutencaoMovFolhaFinalizado) || identificador == null) {
            return false;
        }
        return identificador.equals(((ManutencaoMovFolhaFinalizado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text null before one is assigned.
        return String.valueOf(identificador);
    }
}
