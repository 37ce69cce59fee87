// Runs in generate-sources (gmavenplus): lists the resolved AARs, has AndroidRes.java unpack them and run aapt,
// then makes each AAR artifact stand for its classes.jar so that kotlinc, javac and surefire see it.
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def build = new File(project.build.directory)
build.mkdirs()
def aars = project.artifacts.findAll { it.type == 'aar' }
new File(build, 'aars.txt').text = aars.collect { "${it.groupId}.${it.artifactId}\t${it.file}" }.join('\n') + '\n'

def cmd = ['java', "${project.basedir}/build/AndroidRes.java", project.basedir.path, build.path,
           project.properties['aapt'], project.properties['frameworkRes']]
def proc = cmd.execute()
proc.consumeProcessOutput(System.out, System.err)
if (proc.waitFor() != 0) throw new IllegalStateException('AndroidRes failed: ' + cmd.join(' '))

def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.extension = 'jar'
aars.each { a ->
    a.file = new File(build, "aars/${a.groupId}.${a.artifactId}/classes.jar")
    a.artifactHandler = handler
}
project.addCompileSourceRoot(new File(build, 'generated-sources/r').path)
project.addCompileSourceRoot(new File(project.basedir, 'stubs').path)
// for a plain javac run over the Java sources alone (build/javac-check.sh)
new File(build, 'classpath.txt').text = project.compileClasspathElements.join(File.pathSeparator)
